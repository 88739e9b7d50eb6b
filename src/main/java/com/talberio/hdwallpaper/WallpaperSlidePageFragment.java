/*
 * Shows one wallpaper preview page: the caller packs an image file name under KEY_IMAGEPATH into a
 * bundle, newInstance attaches it as arguments, onCreateView inflates the page and keeps its image
 * view, and onActivityCreated, which runs after the view exists, decodes that file from the assets
 * folder and shows it.
 */
package com.talberio.hdwallpaper;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talberio.config.Constant;
import com.talberio.util.AssetManagerUtils;

public class WallpaperSlidePageFragment extends Fragment {

    /**
     * Argument key whose value is a file name relative to the assets image folder, not a full
     * path.
     */
    public static final String KEY_IMAGEPATH = "key_imagepath";

    //Shows the image loaded from the assets directory
    private ImageView imageviewPreview = null;

    public static WallpaperSlidePageFragment newInstance(Bundle bundle)
    {
        WallpaperSlidePageFragment myFragment = new WallpaperSlidePageFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_wallpaperslidepage, container, false);
        imageviewPreview = rootViewGroup.findViewById(R.id.imageviewPreview);
        return  rootViewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!getActivity().isFinishing())
        {
            if(getArguments() != null)
            {
                String imagepath = getArguments().getString(KEY_IMAGEPATH);
                if(!TextUtils.isEmpty(imagepath))
                {
                   // Decoding is synchronous on the calling thread; a null bitmap from a failed
                   // decode leaves the view without an image.
                   imageviewPreview.setImageBitmap(AssetManagerUtils.getBitmapFromAssets(getActivity(),Constant.ASSETSDIRECTORY,imagepath));
                }
            }
        }
    }
}
