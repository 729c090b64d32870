/*
 * Holds one selectable image entry: a flag string, its drawable and a selected state.
 */
package com.fenrotix.shuliaotx.expression.model;

import android.graphics.drawable.Drawable;

public class ImageModel {
	
		public String flag = null;
		public Drawable icon = null;
		public boolean isSelected = false;
		
}
