/*
 * Provides one shared click handler for emoji grids that edits a single EditText. attachToEditText
 * must be called before any click, because the listener uses mEditText without checking it. A
 * click on the grid's last cell sends a delete key. Any other cell inserts that cell's code at the
 * cursor and re-renders the whole text through SpanStringUtils, so the codes show as images. The
 * context is kept in a static field and is replaced on each getInstance call.
 */
package com.fenrotix.shuliaotx.expression.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.fenrotix.shuliaotx.expression.adapter.EmotionGridViewAdapter;

public class GlobalOnItemClickManagerUtils {

	private EditText mEditText;
	private static GlobalOnItemClickManagerUtils instance;

	private static Context mContext;

	public static GlobalOnItemClickManagerUtils getInstance(Context context) {
		// This runs before the null check, so every call replaces the stored context even when the
		// instance already exists. Listeners then render with the most recent caller's context.
		mContext = context;
		if (instance == null) {
			synchronized (GlobalOnItemClickManagerUtils.class) {
				if (instance == null) {
					instance = new GlobalOnItemClickManagerUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 调用此方法传入编辑框对象 
	 * @param editText
	 */
	public void attachToEditText(EditText editText) {
		this.mEditText = editText;
	}

	/**
	 * 最后一项为删除键，其余项把表情插入到光标处
	 */
	public AdapterView.OnItemClickListener getOnItemClickListener(
			final int emotion_map_type) {
		AdapterView.OnItemClickListener mOnItemClickListener  = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Adapter adapter = parent.getAdapter();
				if (adapter instanceof EmotionGridViewAdapter) {
					EmotionGridViewAdapter emotionAdapter = (EmotionGridViewAdapter) adapter;
					// The adapter's last position is treated as the delete cell, so the emoji
					// cells are positions 0 to getCount()-2.
					if (position == emotionAdapter.getCount() - 1) {
						mEditText.dispatchKeyEvent(new KeyEvent(
								KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						String emotionName = emotionAdapter.getItem(position);
						int curPosition = mEditText.getSelectionStart();
						StringBuilder sb = new StringBuilder(mEditText
								.getText().toString());
						// {}用来分隔表情值
						sb.insert(curPosition, emotionName);

						// setText replaces the whole content and moves the cursor, so the
						// selection is set again afterwards, just past the inserted code. For
						// example, with the cursor at 3 and the 12-character code "{d83d}{de0a}",
						// the cursor ends at 15.
						mEditText
								.setText(SpanStringUtils.getEmotionContent(
										emotion_map_type,
										mContext,
										mEditText, sb.toString()));

						// 光标移到插入的表情之后
						mEditText.setSelection(curPosition
								+ emotionName.length());
					}
				}
			}
		};

		return mOnItemClickListener ;
	}

}
