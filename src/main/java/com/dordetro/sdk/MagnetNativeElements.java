/*
 * Holds the six views of a native ad layout: title, description, button, indicative image, icon
 * and main image. They are set through the constructor or through setters that return this.
 * setOnClickListener sends clicks on all six views to one listener.
 */
package com.dordetro.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MagnetNativeElements {
    private TextView title = null;
    private TextView description = null;
    private Button button = null;
    private ImageView indicative = null;
    private ImageView icon = null;
    private ImageView mainImage = null;

    private View.OnClickListener clickListener = null;

    /**
     * Leaves every view null; the setters fill them in.
     */
    public MagnetNativeElements(){

    }

    public MagnetNativeElements(TextView title, TextView description, Button button, ImageView indicative, ImageView icon, ImageView mainImage){
        this.title = title;
        this.description = description;
        this.button = button;
        this.indicative = indicative;
        this.icon = icon;
        this.mainImage = mainImage;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescription() {
        return description;
    }

    public Button getButton() {
        return button;
    }

    public ImageView getIndicative() {
        return indicative;
    }

    public ImageView getIcon() {
        return icon;
    }

    public ImageView getMainImage() {
        return mainImage;
    }

    /**
     * Each setter returns this so calls can be chained, as in new
     * MagnetNativeElements().setTitle(t).setIcon(i).
     */
    public MagnetNativeElements setTitle(TextView title){
        this.title = title;
        return this;
    }

    public MagnetNativeElements setDescription(TextView description){
        this.description = description;
        return this;
    }

    public MagnetNativeElements setButton(Button button){
        this.button = button;
        return this;
    }

    public MagnetNativeElements setIndicative(ImageView indicative){
        this.indicative = indicative;
        return this;
    }

    public MagnetNativeElements setIcon(ImageView icon){
        this.icon = icon;
        return this;
    }

    public MagnetNativeElements setMainImage(ImageView mainImage){
        this.mainImage = mainImage;
        return this;
    }

    /**
     * All six views must be set before this call, or the first null one throws
     * NullPointerException. Each view gets a wrapper that passes the clicked view to the listener,
     * and the listener is also kept in clickListener.
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        this.clickListener = listener;

        this.getIndicative().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        this.getMainImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        this.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        this.getDescription().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        this.getIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        this.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

}
