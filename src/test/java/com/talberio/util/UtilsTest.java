/*
 * Checks two utilities under Robolectric. CommonUtils.writeFile must replace an existing file's
 * whole content and return false for null data. getBitmapFromAssets must give null for an asset
 * that does not exist.
 */
package com.talberio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talberio.config.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeFileReplacesOlderFile() throws Exception {
        File file = folder.newFile("data.bin");
        // The old content is longer than the new bytes, so any leftover tail would show up if
        // writeFile appended or left the file untruncated.
        Files.write(file.toPath(), new byte[] {9, 9, 9, 9, 9});

        assertTrue(CommonUtils.writeFile(file.getPath(), new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        // Null data gives false rather than an exception.
        assertFalse(CommonUtils.writeFile(file.getPath(), null));
    }

    @Test
    public void missingAssetGivesNullBitmap() {
        // A missing asset name must give null, not an exception.
        assertNull(AssetManagerUtils.getBitmapFromAssets(RuntimeEnvironment.getApplication(), Constant.ASSETSDIRECTORY, "missing.png"));
    }
}
