package com.lorvetix.wallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the tests and the start runner. */
public abstract class AppTestCase {

	/** The app keeps its set-up in statics: each test starts from a fresh one. */
	@Before
	public void resetStatics() {
		Config.isInit = false;
		ImageAdapter.isShown = false;
		FragmentPagerSupport.alertDialog = null;
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The list's rows as the screen shows them: title, count and "*" for the star. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			Drawable star = ((ImageView) row.findViewById(R.id.imgNew)).getDrawable();
			rows.add(((TextView) row.findViewById(R.id.txtTitle)).getText() + " "
					+ ((TextView) row.findViewById(R.id.txtCount)).getText()
					+ (star != null ? " *" : ""));
		}
		return rows;
	}
}
