/*
 * Dialog that lists the publish modes the account may use and routes a tap to the matching flow.
 * onCreate reads three string flags from PublishAuthorityVO into booleans and builds the row
 * labels. onItemClick recognises a row by whether its label contains 兼职 or 全职. It then opens the
 * part-time screen or the position-select screen, or, for a refused full-time code, shows an alert
 * that leads to the auth route. The static iSNewUserActivity flag is passed to the launched
 * screens and cleared on every dismiss.
 */
package com.dortefen.client.module.job.publish.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.activity.JobPublishPositionSelectActivity;
import com.dortefen.client.module.job.publish.view.activity.PartTimePublishActivity;

import java.util.ArrayList;

public class PublishListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
	private static final String TAG = "PublishListDialog";
	/**
	 * ptcode values for which full-time publishing shows the verify alert instead of opening the
	 * select screen; 0 opens that screen.
	 */
	private static final int PUBLISH_VERIFY_CODE = -100;
	private static final int PUBLISH_COMPANY_DENIED_CODE = -101;
	/**
	 * Row labels in display order; the click handler depends on their text.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private BaseActivity context;
	private ListView listView;
	private ListDialogAdapter adapter;
	private ImageView closeButton;
	private PublishAuthorityVO authorityVO;
	private static final class Holder {
		public View divider;
		public IMTextView textView;
	}
	/**
	 * Static, so it is shared by all instances; dismiss resets it to false.
	 */
	public static boolean iSNewUserActivity = false;
	boolean canPublishNormal;  //是否可以全职发布
	boolean canPublishQuick; //是否可以快招发布
	boolean canPublishJz; //是否可以兼职发布

	public PublishListDialog(BaseActivity context, PublishAuthorityVO authorityVO) {
		super(context, R.style.cm_jobpublish_list_dialog);
		this.context = context;
		this.authorityVO = authorityVO;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_jobpublish_list_dialog_layout);
		adapter = new ListDialogAdapter();
		listView = (ListView) findViewById(R.id.list);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Only the exact string "true" enables a mode; null or any other text disables it.
		canPublishNormal = "true".equals(authorityVO.canPublishJob);;
		canPublishQuick = "true".equals(authorityVO.canpublishquick);;
		canPublishJz = "true".equals(authorityVO.canPulishJz);;
		// With no flag set, the list stays empty. Example: quick and part-time allowed with
		// orderNumber 2 gives 快招发布(已购买服务), 全职发布 and 兼职发布.
		if (canPublishNormal || canPublishQuick || canPublishJz) {
			//能全职、快招或兼职任意一种发布
			if (canPublishQuick){
				//能快招发布
				if (authorityVO.orderNumber>0){
					//有点数为可快招发布
					list.add("快招发布(已购买服务)");
				}else{
					list.add("快招发布(付费/高效)");
				}
			}
			// Full-time is listed whenever any of the three flags is set.
			list.add("全职发布");
			if (canPublishJz){
				list.add("兼职发布");
			}
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Rows reuse convertView, with a Holder keeping the text and divider views.
	 */
	class ListDialogAdapter extends BaseAdapter {
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			String text = list.get(position);
			Holder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.cm_jobpublish_list_dialog_item, null);
				holder = new Holder();
				holder.textView = (IMTextView) convertView.findViewById(R.id.button);
				holder.divider = convertView.findViewById(R.id.divider);
				// Applied only when a row is first inflated: the last row hides its divider and
				// gets the bottom background.
				if (position == list.size() - 1) {
					holder.divider.setVisibility(View.GONE);
					holder.textView
							.setBackgroundDrawable(context
									.getResources()
									.getDrawable(
											R.drawable.cm_jobpublish_list_dialog_bottom_item_bg));
				}

				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.textView.setText(text);
			return convertView;
		}

	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Routing is by label text, so a quick-recruit row matches neither branch and only
		// dismisses the dialog.
		if(list.get(position).contains("兼职")){
			if (!canPublishJz) {
				dismiss();
				return;
			}
			Intent intent = new Intent(context, PartTimePublishActivity.class);
			// The part-time screen gets its URL from jzurl.
			intent.putExtra("param_url", authorityVO.jzurl);
			intent.putExtra("new_user_operate_act_flag", iSNewUserActivity);
			context.startActivity(intent);
		}
        else if(list.get(position).contains("全职")){
			ZCMTrace.trace(pageInfo(),"bjob_kzfb_choice_pt");
			if (context == null) {
				dismiss();
				return;
			}
			if (authorityVO == null) {
				dismiss();
				return;
			}
			// A ptcode other than 0, -100 or -101 opens nothing and only dismisses the dialog.
			if (authorityVO.ptcode == 0) {
				Intent intent = new Intent(context, JobPublishPositionSelectActivity.class);
				intent.putExtra("fromWhere", "job_publish_selector_activity");
				intent.putExtra("new_user_operate_act_flag", iSNewUserActivity);
				context.startActivity(intent);
			} else if (authorityVO.ptcode == PUBLISH_VERIFY_CODE) {
				recommendVerify(authorityVO.ptresultmsg);
			} else if(authorityVO.ptcode == PUBLISH_COMPANY_DENIED_CODE){
				recommendVerify(authorityVO.ptresultmsg);
			}
        }
        // Every path ends here, which also resets iSNewUserActivity.
        dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		iSNewUserActivity = false;
	}


    /**
     * The message format is "code&title". Example: "5&text" gives code 5 and the title text.
     * Without &, the whole message is the title and the code is 0.
     */
    private void recommendVerify(String statusmsg) {
        if (statusmsg.contains("&")) {
            String[] statusmsges = statusmsg.split("&");
            recommendVerifyDialog(statusmsges[0], statusmsges[1]);
        } else {
            recommendVerifyDialog(statusmsg);
        }
    }

    private void recommendVerifyDialog(String code, String statusmsg) {
        // The code must be numeric, or parseInt throws NumberFormatException. Codes 5, 8 and 10
        // get their own show and click trace events, and other codes get none.
        final int num = Integer.parseInt(code);
        if (num == 5) {
            ZCMTrace.trace(pageInfo(), "pub_limit_5_alert_show");
        } else if (num == 8) {
            ZCMTrace.trace(pageInfo(), "pub_limit_8_alert_show");
        } else if (num == 10) {
            ZCMTrace.trace(pageInfo(), "pub_limit_10_alert_show");
        }
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(statusmsg);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View arg0, int arg1) {
                if (num == 5) {
                    ZCMTrace.trace(pageInfo(), "pub_limit_5_authbtn_click");
                } else if (num == 8) {
                    ZCMTrace.trace(pageInfo(), "pub_limit_8_authbtn_click");
                } else if (num == 10) {
                    ZCMTrace.trace(pageInfo(), "pub_limit_10_authbtn_click");
                }
                // Opens the auth flow through an ARouter path.
                ARouter.getInstance().build("/jobauth/do_auth").navigation();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View arg0, int arg1) {
            }
        });
        builder.create().show();
    }

    private void recommendVerifyDialog(String statusmsg) {
        recommendVerifyDialog("0", statusmsg);
    }

}
