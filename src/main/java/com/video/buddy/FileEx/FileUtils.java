/*
 * Formats durations and byte sizes as display strings and builds two Android widgets: a popup list
 * with three entries anchored to a view, and a rename dialog wrapped around an EditText the caller
 * supplies. The two formatters are static, and the video list adapter calls them for every row.
 * The widget builders are instance methods that only construct the widget, so the caller adds
 * listeners and shows it.
 */
package com.video.buddy.FileEx;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.video.buddy.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileUtils {


	/**
	 * Milliseconds are truncated to whole seconds and then split into hours, minutes and seconds.
	 * For example, 3725000 ms becomes 3725 s, which is 1 h, 2 m and 5 s, giving "01:02:05". 65000
	 * ms gives "01:05", because the hour field is dropped when it is zero.
	 */
	public static String formatDuration(int durationMs) {
		int duration = durationMs / 1000;
		int h = duration / 3600;
		int m = (duration - h * 3600) / 60;
		int s = duration - (h * 3600 + m * 60);
		String durationValue;
		if (h <= 0) {
			durationValue = String.format("%02d:%02d", m, s);
		} else {
			durationValue = String.format("%02d:%02d:%02d", h, m, s);
		}
		return durationValue;
	}

	 public static String formatFileSize(long size) {
		 // Zero or negative sizes return "0" with no unit, which also keeps log10 away from
		 // non-positive input.
		 if(size<=0)
	            return "0";
	        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
	        // digitGroups is the largest power of 1024 not above size, and the units array covers
	        // groups 0 to 4. For 1536, log10(1536)/log10(1024) ≈ 1.06 truncates to 1, and
	        // 1536/1024 = 1.5 formats as "1.5 KB".
	        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
	        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	    }
	
	public ListPopupWindow createPopupMenu(Context context, View relativeView) {
		ListPopupWindow popupWindow = new ListPopupWindow(context);
		List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
		if(aList.isEmpty())
		{
			aList.clear();
			// Each entry is a map keyed "item_title", which from/to below bind to R.id.item_text
			// in each row of media_menu_item.
			HashMap<String, Object> hm = new HashMap<String, Object>();
			hm.put("item_title", "Properties");
			aList.add(hm);
			hm = new HashMap<String, Object>();
			hm.put("item_title", "Rename");
			aList.add(hm);
			hm = new HashMap<String, Object>();
			hm.put("item_title", "Delete");
			aList.add(hm);
		}
		String[] from = { "item_title" };
		int[] to = { R.id.item_text };
		SimpleAdapter simpleAdpt = new SimpleAdapter(context, aList, R.layout.media_menu_item, from, to);
		
		popupWindow.setAnchorView(relativeView);
		popupWindow.setAdapter(simpleAdpt);
		// Converts 130 dp to pixels, rounding to nearest; at density 2.0 this gives 260 px.
		int width = (int)(130 * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
		popupWindow.setWidth(width);
		// Shifts the popup so its right edge lines up with the anchor's right edge; this needs the
		// anchor to be laid out already, or its width reads 0.
		popupWindow.setHorizontalOffset(relativeView.getWidth()-popupWindow.getWidth());
		return popupWindow;
	}

	/**
	 * Fills the caller's EditText with title and uses it as the dialog body; both buttons have
	 * null listeners, so by default either one just dismisses the dialog.
	 */
	public AlertDialog createRenameDialog(Context context, String title, EditText editText) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Rename file");
		// Set an EditText view to get user input
		editText.setText(title);
		alert.setView(editText);

		alert.setPositiveButton("Ok", null);

		alert.setNegativeButton("Cancel", null);
		AlertDialog dialog = alert.create();

		return dialog;
	}

}
