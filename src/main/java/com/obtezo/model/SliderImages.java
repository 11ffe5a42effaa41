/*
 * Serializable holder for the drawable resource id of one slider image.
 */
package com.obtezo.model;

import com.obtezo.itimepunchplus.R;

import java.io.Serializable;

public class SliderImages implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The only constructor overwrites this default with its argument.
     */
    public int imageID= R.drawable.intro1;

    public SliderImages(int imageID) {
        this.imageID = imageID;
    }
}
