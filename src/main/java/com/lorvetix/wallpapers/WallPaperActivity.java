/*
 * Loads a wallpaper category list from an XML document and opens a detail screen for the chosen
 * category. On creation it sets up Config if needed, then a background task fetches the DOM with
 * Utility.getDomElement. That task turns the children of the first "notop" and "general" elements
 * into Wallpaper rows after a fixed "Top Search" row, then signals the handler. The handler runs
 * on the main thread: it fills the adapter, shows the list and maps each clicked position back to
 * a node. It opens ActorList for the first two kinds of row and GrideViewActivity for "general"
 * rows. The back key and onResume drive ad calls on Config.airpush.
 */
package com.lorvetix.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.QqcEhbJT.mukUcZMP114111.Airpush;
import com.actionbarsherlock.widget.ShareActionProvider;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WallPaperActivity extends MenuBaseActivity {
	public Config c;
	private String TAG = "WallPaperActivity";
	private ListView listView1;
	private ShareActionProvider mShareActionProvider;

	Context mContext;
	/**
	 * Set by the background task: true when the document holds at least one element with that tag.
	 */
	private boolean isTop = false;
	private boolean isGeneral = false;
	/**
	 * Filled off the main thread; the handler reads it only after the task posts its message.
	 */
	private ArrayList<Wallpaper> wallpapers_data = new ArrayList<Wallpaper>();
	/**
	 * Starts empty, so the list shows no rows until the handler copies wallpapers_data in.
	 */
	WallpaperAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		if(!Config.isInit)
                {
                    c = new Config(mContext);
                    if(! Config.isProper)
                        this.finish();
                }
		// The background task fills wallpapers_data; the handler hands its rows to the adapter on
		// the main thread.
		adapter = new WallpaperAdapter(this, R.layout.listview_item_row,new ArrayList<Wallpaper>());
		Log.e(TAG, "Start");
		new AsyncTask<Void,Void,Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				Document doc = null;
				try {
					// Any exception leaves doc null, in which case no message is posted and the
					// adapter stays empty.
					doc = Utility.getDomElement(mContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (doc == null) {
					Log.e(TAG, "Doc is null oooh");
				} else {
					NodeList n1 = doc.getElementsByTagName("notop");
					NodeList n2 = doc.getElementsByTagName("general");
					isTop = n1.getLength() > 0;
					isGeneral = n2.getLength() > 0;
					// With the tag present, n1 becomes the children of its first element; without
					// it, n1 stays the empty tag list and the loop guard skips it.
					if (isTop) {
						Node results1 = doc.getElementsByTagName("notop").item(0);
						n1 = results1.getChildNodes();
					}

					if (isGeneral) {
						Node results2 = doc.getElementsByTagName("general").item(0);
						n2 = results2.getChildNodes();
					}
					// Kept so the click listener can map list positions back to nodes.
					tn1.n = n1;
					tn2.n = n2;
					// "Top Search" is always row 0.
					wallpapers_data.add(new Wallpaper(R.drawable.top_search, "Top Search", "Unlimited",0));
					for (int i = 0; i < n1.getLength() && isTop; i++) {
						Log.e("WallPaperActivity",n1.item(i).getNodeName().toLowerCase());
						Log.e("WallPaperActivity",n1.item(i).getAttributes().item(0).getNodeValue());
						Log.e("WallPaperActivity",n1.item(i).getFirstChild().getNodeValue());
						Log.e("WallPaperActivity","attr len "+ n1.item(i).getAttributes().getLength());
						// A child's first attribute is the title and its text is the count;
						// exactly two attributes marks it with the star icon, e.g. two attributes
						// and text 12 give count "(12)" with a star.
						if(n1.item(i).getAttributes().getLength() == 2)
							wallpapers_data.add(new Wallpaper(getResourceId(n1.item(i).getNodeName().toLowerCase()), n1.item(i).getAttributes().item(0).getNodeValue(), n1.item(i).getFirstChild().getNodeValue(),android.R.drawable.star_big_on));
						else
						wallpapers_data.add(new Wallpaper(getResourceId(n1.item(i).getNodeName().toLowerCase()), n1.item(i).getAttributes().item(0).getNodeValue(), n1.item(i).getFirstChild().getNodeValue(),0));
					}

					for (int j = 0; j < n2.getLength() && isGeneral; j++) {
						if(n2.item(j).getAttributes().getLength() == 2)
							wallpapers_data.add(new Wallpaper(getResourceId(n2.item(j).getNodeName().toLowerCase()), n2.item(j).getAttributes().item(0).getNodeValue(), n2.item(j).getFirstChild().getNodeValue(),android.R.drawable.star_big_on));
						else
						wallpapers_data.add(new Wallpaper(getResourceId(n2.item(j).getNodeName().toLowerCase()), n2.item(j).getAttributes().item(0).getNodeValue(), n2.item(j).getFirstChild().getNodeValue(),0));
					}
					handler.sendEmptyMessage(NOTIFY_DATA_SET_CHANGED);
				}
				return null;
			}
		}.execute();
		listView1 = (ListView) findViewById(R.id.listView1);
		
		listView1.setAdapter(adapter);
	}

	/**
	 * NOTIFY_DATA_SET_CHANGED: 1;
	 */
	protected static final int NOTIFY_DATA_SET_CHANGED = 1;


	TypeNode tn1 = new TypeNode();
	TypeNode tn2 = new TypeNode();

	/**
	 * Created on the main thread with the no-argument constructor, so it runs messages on that
	 * thread's looper; it handles both the data-ready signal and general-row clicks.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == NOTIFY_DATA_SET_CHANGED)
			{
				for (Wallpaper w : wallpapers_data)
					adapter.add(w);
				adapter.notifyDataSetChanged();
				final NodeList n1 = tn1.n;
				final NodeList n2 = tn2.n;
				listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent i;
						// Reset to -2 before every click, whichever screen is opened.
						ActorList.posType=-2;

						// Rows are Top Search at 0, then n1 items, then n2 items; with three n1
						// items, position 2 opens n1.item(1) and position 5 goes to n2.item(1).
						if(position == 0)
						{
							ActorList.key = "top_search";
							i = new Intent(WallPaperActivity.this, ActorList.class);
							startActivity(i);
						}else if(position<=n1.getLength())
						{
							ActorList.key = n1.item(position-1).getNodeName();
							i = new Intent(WallPaperActivity.this, ActorList.class);
							startActivity(i);
						}else if(position>n1.getLength() && position <= n1.getLength()+n2.getLength())
						{

							// obtainMessage leaves what at 0, so this message reaches the else
							// branch below with a 1-based index into n2.
							Message msg = handler.obtainMessage();
							msg.arg1 = position-n1.getLength();
							msg.obj = n2;
							handler.sendMessage(msg);
						}
					}
				});
				listView1.setVisibility(View.VISIBLE);
			}else
			{
				int position = msg.arg1;
				int arr[] = new int[1];
				// If no node list came with the message, the key stays "ak" and the length 0.
				String innerKey="ak";
				Intent i = new Intent(WallPaperActivity.this,GrideViewActivity.class);
				NodeList n2 = (NodeList) msg.obj;
				if(n2!=null)
				{
					innerKey = n2.item(position-1).getNodeName();
					// The node's trimmed text must be an integer, e.g. "250" gives length 250;
					// other text makes parseInt throw.
					arr[0] = Integer.parseInt(n2.item(position -1).getFirstChild().getNodeValue().trim());

				}
				i.putExtra("key", innerKey);
				CharSequence txt[] = new CharSequence[arr[0]/100+1];
				i.putExtra("length", arr[0]);
				i.putExtra("start", 0);
				startActivity(i);
			}
		}

	};
	class TypeNode{
		NodeList n;
	}
	/**
	 * Looks up a drawable by name in this package; getIdentifier returns 0 when none matches,
	 * which the four-argument Wallpaper constructor turns into its default icon.
	 */
	public int getResourceId(String key){
		Resources res = getResources();
		String pck = "com.lorvetix.wallpapers";
		// get the drawable resource id
		int id = res.getIdentifier(key, "drawable", pck);
		return id;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back press, not on key repeats; the ad object is created once if
		// absent, then normal back handling continues.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if(Config.airpush!=null)
				Config.airpush.startSmartWallAd();
			else
			{
				Config.airpush = new Airpush(this);
				Config.airpush.startSmartWallAd();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Config is rebuilt here with the application context when it is not yet initialised.
		if(!Config.isInit)
			c = new Config(getApplicationContext());
		if(Config.airpush!=null)
		{
			Config.airpush.startPushNotification(false);
			Config.airpush.startIconAd();
		}
	}
}
