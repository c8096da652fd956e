/*
 * A span that keeps underline-span behavior but draws its text with no underline.
 */
package me.ixvelin.addWeixin.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {  
	
	 @Override
	 public void updateDrawState(TextPaint tp) {  
         tp.setUnderlineText(false);  
     }  
}
