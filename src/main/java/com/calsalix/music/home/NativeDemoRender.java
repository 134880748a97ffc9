package com.calsalix.music.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.calsalix.music.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a native ad as its title and text, with the caller's close view in the top corner.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    private Context context;

    private ImageView closeView;

    private List<View> clickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        this.context = context;
    }

    public void setCloseView(ImageView closeView) {
        this.closeView = closeView;
    }

    /**
     * The views that open the ad, filled by renderAdView.
     */
    public List<View> getClickView() {
        return clickView;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        return LayoutInflater.from(this.context).inflate(R.layout.native_ad_item, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        TextView tvTitle = view.findViewById(R.id.tv_ad_title);
        TextView tvDesc = view.findViewById(R.id.tv_ad_desc);
        tvTitle.setText(ad.getTitle());
        tvDesc.setText(ad.getDescriptionText());
        clickView.clear();
        clickView.add(tvTitle);
        clickView.add(tvDesc);
        if (closeView != null) {
            // The same close view is reused for every ad, so it leaves the previous one first.
            if (closeView.getParent() != null) {
                ((ViewGroup) closeView.getParent()).removeView(closeView);
            }
            ((FrameLayout) view).addView(closeView);
        }
    }
}
