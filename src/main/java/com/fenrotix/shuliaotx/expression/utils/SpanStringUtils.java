/*
 * Turns emoji codes in a string into inline images sized to a TextView's font. It scans the text
 * for pairs of brace groups and resolves each through EmotionUtils. Each code that resolves is
 * covered by an ImageSpan drawn from a scaled bitmap, and the original characters stay in the
 * string.
 */
package com.fenrotix.shuliaotx.expression.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.fenrotix.shuliaotx.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanStringUtils {

	/**
	 * 把文本中的表情编码替换为按字号缩放的表情图片
	 *
	 * @param emojiMapType
	 * @param context
	 * @param textView
	 * @param content
	 * @return
	 */
	public static SpannableString getEmotionContent(
			final int emojiMapType, final Context context,
			final TextView textView, final String content) {
		String emojitext =  StringUtil.getString(content);
		final SpannableString spannableString = new SpannableString(emojitext);
		Resources res = context.getResources();
		// The lazy groups match two adjacent brace pairs as short as possible, such as
		// "{d83d}{de0a}". A single brace group is never matched.
		String regex = "\\{(.*?)\\}\\{(.*?)\\}";
		Pattern patten = Pattern.compile(regex);
		Matcher matcher = patten.matcher(emojitext);
		while (matcher.find()) {
			String tempText = matcher.group();
			int start = matcher.start();
			Integer imgRes = EmotionUtils.getImgByName(emojiMapType, tempText);
			// A -1 result means the code is unknown, and that text is left as it is.
			if (imgRes != null && imgRes != -1) {
				// The cast applies to getTextSize alone, before the multiply. For example, 42.5f
				// becomes 42, and 42*13/10 gives an image 54 pixels square, about 1.3 times the
				// text height.
				int size = (int) textView.getTextSize() * 13 / 10;
				Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
				// If a decode fails, the method returns at once, so any later codes in the text
				// stay plain even if they could have been resolved.
				if (bitmap == null) {
					return spannableString;
				}
				Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size,
						size, true);
				if (scaleBitmap == null) {
					return spannableString;
				}
				ImageSpan span = new ImageSpan(context, scaleBitmap);
				// The span covers exactly the matched code. EXCLUSIVE_EXCLUSIVE keeps text typed
				// at either edge outside the image.
				spannableString.setSpan(span, start,
						start + tempText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}
}
