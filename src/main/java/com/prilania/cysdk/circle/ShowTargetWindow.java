/*
 * Shows, as a full-screen dialog, the targets already defined for a page, and lets the user either
 * close it or go on to define another. loadTargets must run before the dialog is shown: it parses
 * the JSON array into DefineTarget objects and keeps the context, nodes and key that onCreateView,
 * the adapter and the continue action use later. The continue button sends a type 2 define request
 * through DefineTask. The querying flag blocks repeat taps until showEditWindow opens EditWindowAq
 * or onQueryFailed reports an error. Dismissing clears the list and the adapter and tells
 * CircleController the window is gone.
 */
package com.prilania.cysdk.circle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.res.ResUtil;
import com.prilania.cysdk.beans.DefineRequest;
import com.prilania.cysdk.beans.DefineTarget;
import com.prilania.cysdk.beans.TargetStrategy;
import com.prilania.cysdk.core.SessionManager;
import com.prilania.cysdk.core.ViewNode;

/**
 * 显示已定义过的指标列表
 * 
 */
public class ShowTargetWindow extends DialogFragment implements View.OnClickListener {

	private TextView cancelText;
	private Button continueButton;
	private ListView listView;
	private List<ViewNode> nodes;

	private List<DefineTarget> targets;
	private ViewNodeTargetAdapter targetAdapter;
	private Context context;

	private TextView titleView;
	/**
	 * Set by a continue tap and cleared by showEditWindow or onQueryFailed; while it is true,
	 * further continue taps send nothing.
	 */
	private boolean querying = false;

	/**
	 * Every loop pass in loadTargets overwrites these three, so they hold the values of the last
	 * object that had each key; the level stays -1 if no object carried one.
	 */
	private int strategyLevel = -1;
	private String strategyValue;
	private boolean charOpen = false;

	private String requestKey;

	public ShowTargetWindow() {
		setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");
		dialog.getWindow();
		return dialog;

	}

	public void loadTargets(Context context, JSONArray json,
			List<ViewNode> nodes, String requestKey) {
		this.nodes = nodes;
		this.requestKey = requestKey;
		this.context = context;
		try {
			targets = new ArrayList<DefineTarget>();
			for (int i = 0; i < json.length(); i++) {
				DefineTarget target = new DefineTarget();
				JSONObject jobj = json.getJSONObject(i);
				// Objects missing any of name, image or strategy are skipped, so targets can be
				// shorter than the array: three entries with one lacking image give two targets.
				if (jobj.has("name") && jobj.has("image")
						&& jobj.has("strategy")) {
					if (jobj.has("name")) {
						target.setName(jobj.getString("name"));
					}
					if (jobj.has("image")) {
						target.setImage(jobj.getString("image"));
					}
					if (jobj.has("strategy")) {
						TargetStrategy strategy = new TargetStrategy();
						JSONObject strategyJsonObj = jobj
								.getJSONObject("strategy");
						if (strategyJsonObj.has("charopen")) {
							// Only a string that parses to 1 gives true. A non-numeric string
							// throws NumberFormatException, which passes out of this method
							// because only JSONException is caught.
							charOpen = Integer.parseInt(strategyJsonObj
									.getString("charopen")) == 1;
							strategy.setCharOpen(charOpen);
						}
						if (strategyJsonObj.has("value")) {
							strategyValue = strategyJsonObj
									.getString("value");
							strategy.setValue(strategyValue);
						}
						if (strategyJsonObj.has("level")) {
							strategyLevel = Integer
									.parseInt(strategyJsonObj
											.getString("level"));
							strategy.setLevel(strategyLevel);
						}
						target.setStrategy(strategy);
					}
					targets.add(target);
				}
			}
		} catch (JSONException e) {
			// A JSON error stops parsing at that entry; targets keeps what was added before it and
			// the method returns normally.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		view = ResUtil.inflate("cydata_widget_has_defined", container, false);
		// With no targets, a toast is shown and the layout is returned without binding the list or
		// the title. A blank View is used if inflation gave null.
		if (targets == null || targets.size() <= 0) {
			if (view == null) {
				view = new View(inflater.getContext());
			}
			cancelText = (TextView) view.findViewById(ResUtil
					.getId("tv_cancel"));
			if (cancelText != null) {
				cancelText.setOnClickListener(this);
			}
			Toast.makeText(context, " 系统异常，请稍后再试", Toast.LENGTH_SHORT).show();
		} else {
			bindViews(view);
			refreshAdapter();
			String titleformat = ResUtil
					.getString("has_defined_targets", new Object[0]);
			// The count replaces {0} in the resource text, so with 3 targets "{0}" becomes "3".
			titleView.setText(titleformat.replace("{0}",
					new StringBuilder(String.valueOf(targets.size())).toString()));
			CYCircleRootPanel rootPanel = new CYCircleRootPanel(context);
			rootPanel.addView(view);
			view = rootPanel;
		}
		return view;
	}

	/**
	 * The adapter is built and attached once per showing. Later calls only notify it, and it keeps the list it
	 * was built with.
	 */
	private void refreshAdapter() {
		if (targetAdapter == null) {
			targetAdapter = new ViewNodeTargetAdapter(context, targets,
					ResUtil.getId("iv_defined_icon"));
			listView.setAdapter(targetAdapter);
		} else {
			targetAdapter.notifyDataSetChanged();
		}

	}

	private void bindViews(View view) {
		listView = (ListView) view.findViewById(ResUtil
				.getId("lv_defined_rules"));
		cancelText = (TextView) view.findViewById(ResUtil
				.getId("tv_cancel"));
		continueButton = (Button) view.findViewById(ResUtil
				.getId("btn_continue_define"));
		cancelText.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		titleView = (TextView) view.findViewById(ResUtil
				.getId("tv_title"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResUtil.getId("tv_cancel")) {
			this.dismiss();
		} else if (v.getId() == ResUtil.getId("btn_continue_define")) {
			if (!querying) {
				querying = true;
				submitDefine(requestKey);
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Clearing empties the same list the adapter was given. Nulling the adapter makes
		// refreshAdapter build a new one on the next showing.
		if (targets != null) {
			targets.clear();
			targets = null;
		}
		targetAdapter = null;
		CircleController.getInstance().onWindowDismissed();
	}

	private void submitDefine(String key) {
		// The request's JSON text is sent on the shared thread pool, so the UI thread is not
		// blocked; the task also gets this window and the nodes.
		DefineRequest req = new DefineRequest(CircleController.getInstance().getContext());
		req.setType(2);
		req.setKey(key);
		new DefineTask(this, nodes).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, req.toJson().toString());
	}

	public void showEditWindow(String path, List<ViewNode> nodes, String key) {
		querying = false;
		EditWindowAq aq = new EditWindowAq();
		String ps = SessionManager.getInstance()
				.getPageName();
		aq.init(CircleController.getInstance().getContext(), nodes, ps, path,
				false, SessionManager.getInstance().getScreenInfo());
		aq.setKey(key);
		aq.setSourceWindow(this);
		CircleController.getInstance().showFragment(aq,
				EditWindowAq.class.getName());
	}

	/**
	 * Only clears the flag and shows a toast, without errInfo; the window stays open, so continue
	 * can be tapped again.
	 */
	public void onQueryFailed(String errInfo) {
		querying = false;
		Toast.makeText(CircleController.getInstance().getContext(), "查询失败，请稍后",
				Toast.LENGTH_SHORT).show();
	}

}// end class
