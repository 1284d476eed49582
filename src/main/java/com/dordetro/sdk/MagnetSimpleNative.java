/*
 * Loads a native ad for an ad unit and fills caller-supplied views with it. load sends a Native
 * request through AdRequest, with a NativeLoadCallback tied to NativeAdManager. bindView copies
 * the non-null views from a MagnetNativeElements, and setElements fills them from the step's data.
 * adAvilableProcess shows step "0" through ImpressionManager on the main thread, while
 * adFailedProcess passes errors to the listener.
 */
package com.dordetro.sdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MagnetSimpleNative {
    private Context context = null;
    private String adUnitId = null;
    private NativeAdStep adData = null;

    private TextView titleView = null;
    private TextView descriptionView = null;
    private Button ctaButton = null;
    private ImageView iconView = null;
    private ImageView mainImageView = null;
    private ImageView indicativeView = null;
    private MagnetNativeElements elements = null;

    private MagnetAdLoadListener adListener = null;

    private MagnetSimpleNative(){

    }

    public MagnetSimpleNative(Context ctx){
        this.context = ctx;
        stepType = MagnetStepType.Native;
    }

    private MagnetStepType stepType;

    public MagnetStepType getStepType() {
        return stepType;
    }

    public Context getContext() {
        return context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void load(String adUnitId) {

        // The id is stored first because the request reads it back through getAdUnitId.
        this.adUnitId = adUnitId;

        NativeLoadCallback callback = new NativeLoadCallback(NativeAdManager.INSTANCE, this);
        AdRequest adRequest = new AdRequest();
        adRequest.request(this.getStepType(), this.getAdUnitId(), this.getContext(), callback, 0, 0, 0, false);
    }


    public void setNative_title(TextView title) {
        titleView = title;
    }

    public void setNative_description(TextView description) {
        descriptionView = description;
    }

    public void setNative_cta(Button cta) {
        ctaButton = cta;
    }

    public void setNative_indicative(ImageView indicative) {
        indicativeView = indicative;
    }

    public void setNative_icon(ImageView icon) {
        iconView = icon;
    }

    public void setNative_mainImage(ImageView mainImage) {
        mainImageView = mainImage;
    }

    /**
     * A null view in elements leaves any view set earlier in place. The elements object is kept
     * for adAvilableProcess.
     */
    public void bindView(MagnetNativeElements elements) {
        this.elements = elements;
        if(elements.getButton() != null){
            setNative_cta(elements.getButton());
        }
        if(elements.getDescription() != null){
            setNative_description(elements.getDescription());
        }
        if(elements.getTitle() != null){
            setNative_title(elements.getTitle());
        }
        if(elements.getIcon() != null){
            setNative_icon(elements.getIcon());
        }
        if(elements.getIndicative() != null){
            setNative_indicative(elements.getIndicative());
        }
        if(elements.getMainImage() != null){
            setNative_mainImage(elements.getMainImage());
        }
    }


    public void setAdListener(MagnetAdLoadListener listener) {
        adListener = listener;
    }

    public MagnetNativeElements getElements(){
        return elements;
    }

    /**
     * The step must be a NativeAdStep. The icon, main image, title and description are bound; the
     * indicative view is not.
     */
    public void setElements(final ImpressionDetail impression, final String adStepKey, final Context context) {
        adData = (NativeAdStep) impression.getStep(adStepKey);
        ViewBinder.bindImage(iconView, adData.getIcon().FileUrl);
        ViewBinder.bindImage(mainImageView, adData.getImage().FileUrl);
        ViewBinder.bindText(titleView, adData.getTitle());
        ViewBinder.bindText(descriptionView, adData.getDescription());
        // When clicks are disabled, a null listener is passed; otherwise a tap reports the click
        // through ImpressionManager.
        ViewBinder.bindButton(ctaButton, adData.getCtaText(), adData.isClickDisabled() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImpressionManager.INSTANCE.handleClick(impression, adStepKey, context);
            }
        });
    }

    /**
     * Does nothing when there is no listener or errors is null. Otherwise it calls onFail once per
     * error, in list order.
     */
    public void adFailedProcess(MagnetErrors errors) {
        if(adListener != null && errors != null){
            List<Errors> list = errors.getErrors();
            for(Errors err : list){
                adListener.onFail(err.getCode(), err.getMessage());
            }
        }
    }


    /**
     * Runs on the main thread because the views are touched. onReceive fires only after showNative
     * has returned.
     */
    public void adAvilableProcess(final ImpressionDetail impression){
        AppFileManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ImpressionManager.INSTANCE.showNative(MagnetSimpleNative.this, elements, impression, "0", getContext());
                if(adListener != null){
                    adListener.onReceive();
                }
            }
        });
    }
}
