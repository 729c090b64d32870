/*
 * Maps emoji codes to drawable resource ids so that text can be shown with images. Each code is
 * written as two brace-wrapped hex groups, such as "{d83d}{de0a}", and that is the shape
 * SpanStringUtils searches for. The table is filled once in a static block when the class loads.
 * getImgByName looks up one code for a map type. getEmojiMap hands back the whole table for a
 * type, so callers can list every emoji in put order.
 */
package com.fenrotix.shuliaotx.expression.utils;

import com.fenrotix.shuliaotx.R;

import java.util.LinkedHashMap;

public class EmotionUtils {

	/**
	 * Returned by getEmojiMap for any type other than EMOTION_CLASSIC_TYPE, so callers get an
	 * empty map rather than null.
	 */
	public static LinkedHashMap<String, Integer> EMPTY_MAP = new LinkedHashMap<>();
	
	
	/** 经典表情的类型 */
	public static final int EMOTION_CLASSIC_TYPE = 1;
	/**
	 * A LinkedHashMap keeps the order of the puts below when iterated, so moving a line here moves
	 * that emoji wherever the map is listed. Each key must keep the two-brace-group form, or the
	 * pattern in SpanStringUtils will not find it in text.
	 */
	public static LinkedHashMap<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
	
	static {
		
		// The key is the exact text stored in the message, and the value is the drawable that
		// replaces it on screen.
		EMOTION_CLASSIC_MAP.put("{d83d}{de0a}", R.drawable.emoji_1f60a);
		EMOTION_CLASSIC_MAP.put("{d83d}{de0d}", R.drawable.emoji_1f60d);
		EMOTION_CLASSIC_MAP.put("{d83d}{de14}", R.drawable.emoji_1f614);
		EMOTION_CLASSIC_MAP.put("{d83d}{de2a}", R.drawable.emoji_1f62a);
		EMOTION_CLASSIC_MAP.put("{d83d}{de22}", R.drawable.emoji_1f622);
		EMOTION_CLASSIC_MAP.put("{d83d}{de18}", R.drawable.emoji_1f618);
		EMOTION_CLASSIC_MAP.put("{d83d}{de03}", R.drawable.emoji_1f603);
		EMOTION_CLASSIC_MAP.put("{d83d}{de31}", R.drawable.emoji_1f631);
		EMOTION_CLASSIC_MAP.put("{d83d}{de01}", R.drawable.emoji_1f62c);
		EMOTION_CLASSIC_MAP.put("{d83d}{de1d}", R.drawable.emoji_1f61d);
		EMOTION_CLASSIC_MAP.put("{d83d}{de3f}", R.drawable.emoji_1f63f);
		EMOTION_CLASSIC_MAP.put("{d83d}{de0c}", R.drawable.emoji_1f60c);
		EMOTION_CLASSIC_MAP.put("{d83d}{de1e}", R.drawable.emoji_1f61e);
		EMOTION_CLASSIC_MAP.put("{d83d}{de13}", R.drawable.emoji_1f613);
		EMOTION_CLASSIC_MAP.put("{d83d}{de09}", R.drawable.emoji_1f609);
		EMOTION_CLASSIC_MAP.put("{d83d}{de32}", R.drawable.emoji_1f632);
		EMOTION_CLASSIC_MAP.put("{d83d}{de04}", R.drawable.emoji_1f604);
		EMOTION_CLASSIC_MAP.put("{d83d}{de28}", R.drawable.emoji_1f628);
		EMOTION_CLASSIC_MAP.put("{d83d}{de20}", R.drawable.emoji_1f620);
		EMOTION_CLASSIC_MAP.put("{d83d}{de25}", R.drawable.emoji_1f625);
		EMOTION_CLASSIC_MAP.put("{d83d}{de23}", R.drawable.emoji_1f623);
		EMOTION_CLASSIC_MAP.put("{d83d}{de2d}", R.drawable.emoji_1f62d);
		EMOTION_CLASSIC_MAP.put("{d83d}{de21}", R.drawable.emoji_1f621);
		
		EMOTION_CLASSIC_MAP.put("{d83d}{de37}", R.drawable.emoji_1f637);
		EMOTION_CLASSIC_MAP.put("{d83d}{de1c}", R.drawable.emoji_1f61c);
		EMOTION_CLASSIC_MAP.put("{d83d}{de0f}", R.drawable.emoji_1f60f);
		EMOTION_CLASSIC_MAP.put("{d83d}{de16}", R.drawable.emoji_1f616);
		EMOTION_CLASSIC_MAP.put("{d83d}{de02}", R.drawable.emoji_1f602);
		EMOTION_CLASSIC_MAP.put("{d83d}{de1a}", R.drawable.emoji_1f61a);
		EMOTION_CLASSIC_MAP.put("{d83d}{de12}", R.drawable.emoji_1f612);
		EMOTION_CLASSIC_MAP.put("{d83d}{de0e}", R.drawable.emoji_1f60e);
		EMOTION_CLASSIC_MAP.put("{d83d}{de1d}", R.drawable.emoji_1f61d);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc59}", R.drawable.emoji_1f459);
		EMOTION_CLASSIC_MAP.put("{d83d}{dca9}", R.drawable.emoji_1f4a9);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc4d}", R.drawable.emoji_1f44d);
		EMOTION_CLASSIC_MAP.put("{d83d}{de30}", R.drawable.emoji_1f630);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc7f}", R.drawable.emoji_1f47f);
		EMOTION_CLASSIC_MAP.put("{d83d}{de33}", R.drawable.emoji_1f633);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc6b}", R.drawable.emoji_1f46b);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc4c}", R.drawable.emoji_1f44c);
		EMOTION_CLASSIC_MAP.put("{d83d}{dcaa}", R.drawable.emoji_1f4aa);
		EMOTION_CLASSIC_MAP.put("{d83d}{de39}", R.drawable.emoji_1f639);
		EMOTION_CLASSIC_MAP.put("{d83d}{de34}", R.drawable.emoji_1f634);
		EMOTION_CLASSIC_MAP.put("{d83d}{de2b}", R.drawable.emoji_1f62b);
		
		EMOTION_CLASSIC_MAP.put("{d83d}{dc8f}", R.drawable.emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469);
		EMOTION_CLASSIC_MAP.put("{d83d}{de4f}", R.drawable.emoji_1f64f);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc4e}", R.drawable.emoji_1f44e);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc94}", R.drawable.emoji_1f494);
		EMOTION_CLASSIC_MAP.put("{d83d}{de07}", R.drawable.emoji_1f607);
		EMOTION_CLASSIC_MAP.put("{d83d}{de08}", R.drawable.emoji_1f608);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc98}", R.drawable.emoji_1f498);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc49}", R.drawable.emoji_1f449);
		EMOTION_CLASSIC_MAP.put("{d83d}{dca2}", R.drawable.emoji_1f4a2);
		EMOTION_CLASSIC_MAP.put("{d83c}{df39}", R.drawable.emoji_1f339);
		EMOTION_CLASSIC_MAP.put("{d83d}{de24}", R.drawable.emoji_1f624);
		EMOTION_CLASSIC_MAP.put("{d83d}{de35}", R.drawable.emoji_1f635);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc8d}", R.drawable.emoji_1f48d);
		EMOTION_CLASSIC_MAP.put("{d83d}{dc48}", R.drawable.emoji_1f448);
		
	}
	
	
	
	/**
	 * Resolves one code to a drawable id and returns -1 when the id can't be found. That happens
	 * in two cases: the type is unknown, or the name is not a key. For example,
	 * getImgByName(EMOTION_CLASSIC_TYPE, "{d83d}{de0a}") gives R.drawable.emoji_1f60a.
	 * getImgByName(2, "{d83d}{de0a}") logs an error and gives -1, and so does any name missing
	 * from the map.
	 */
	public static int getImgByName(int emojiMapType, String imgName) {
		Integer integer = null;
		switch (emojiMapType) {
		case EMOTION_CLASSIC_TYPE:
			integer = EMOTION_CLASSIC_MAP.get(imgName);
			break;
		default:
			// An unknown type leaves integer null, so the method still returns -1 below instead of
			// throwing.
			LogUtils.e("the emojiMap is null!! Handle Yourself " );
			break;
		}
		// Map.get returns null for a missing key, and unboxing that null would throw. The check
		// turns it into the -1 sentinel that callers test for.
		return integer == null ? -1 : integer;
	}
	
	
	
	
	/**
	 * Returns the shared static map object itself, not a copy, so any change a caller makes to it
	 * is seen by every later lookup. Unknown types get EMPTY_MAP, never null.
	 */
	public static LinkedHashMap<String, Integer> getEmojiMap(int emojiMapType) {
		LinkedHashMap<String, Integer> emojiMap = null;
		switch (emojiMapType) {
		case EMOTION_CLASSIC_TYPE:
			emojiMap = EMOTION_CLASSIC_MAP;
			break;
		default:
			emojiMap = EMPTY_MAP;
			break;
		}
		return emojiMap;
	}
}
