/*
 * Value object for one ad holding its image, tap target and type. It is filled by setters when
 * JSON is parsed, or from an "image;target;type" entry in the stat config.
 */
package com.ad.splash;

import android.text.TextUtils;

public class AdItem
{
    private String image;
    private String target;
    private String type;

    public AdItem()
    {
    }

    public AdItem(String key)
    {
        try {
            // A missing key (getProperty returns null) or a value with too few parts throws here
            // and is caught, and fields not yet assigned stay null.
            String[] parts = AdConfig.statConfig.getProperty(key).split(";");
            image = parts[0];
            target = parts[1];
            type = parts[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
   
    public String getType() {
    	return this.type;
    }
    
    public void setType(String type) {
    	this.type = type;
    }
    
    public String getTarget() {
    	return target;
    }
    
    public void setTarget(String target) {
    	this.target = target;
    }
    
    public String getImageUrl() {
    	if(!TextUtils.isEmpty(image)) {
	    	if (image.contains("http")) {
	    		return image;
	    	} else {
	    		String subfolder = String.valueOf("startad".hashCode())  ;
	    		return "assets://" + subfolder + "/" + image;
	    	}
    	} else {
    		return image;
    	}
    }
    
    public void setImage(String image) {
    	this.image = image;
    }
}
