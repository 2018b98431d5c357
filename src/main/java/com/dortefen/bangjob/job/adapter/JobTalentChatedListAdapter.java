/*
 * Binds a list of chat records to rows of a list view. getView inflates a row or reuses one, keeps
 * its four child views in a ViewHolder stored as the row's tag, and setData fills them from the
 * record at that position. Each row shows an avatar, a name-and-sex line, a two-line summary built
 * from the record's fields, and the record's sortid shown as a time.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTalentFigureChatVO;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 
 * 牛人图像聊聊天列表适配器，显示头像、姓名、性别、工作经验、年龄、学历、应聘职位、期望薪资、最近一次聊聊天的时间
 * 
 */
public class JobTalentChatedListAdapter extends BaseAdapter {

	private Context context;
	private List<JobTalentFigureChatVO> vos = null;
	
	/**
	 * The pattern uses "HH", the 24-hour clock, so 14:05 shows as "14:05" and 02:05 as
	 * "02:05"; only hour and minute are shown, never the date.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("HH:mm");

	/**
	 * Stores the caller's list itself, not a copy, so later changes to it are read on the next
	 * getCount or getView call; a null list makes getCount throw.
	 */
	public JobTalentChatedListAdapter(Context context ,
			List<JobTalentFigureChatVO> vos) {
		this.context = context;
		this.vos = vos;
	}

	@Override
	public int getCount() {
		return vos.size();
	}

	@Override
	public Object getItem(int position) {
		return vos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A reused row already carries its ViewHolder in its tag, so the findViewById lookups
		// below run only once per inflated row.
		if(convertView==null){
			
			convertView = LayoutInflater.from(context).inflate(R.layout.job_talent_chated_list_item, null);
			
			holder = new ViewHolder();
			
			holder.headimg = (SimpleDraweeView) convertView.findViewById(R.id.headimg);
			holder.nameAndSex = (IMTextView) convertView.findViewById(R.id.name_sex);
			holder.otherInfo = (IMTextView) convertView.findViewById(R.id.other_info);
			holder.time = (IMTextView) convertView.findViewById(R.id.time);
			
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		JobTalentFigureChatVO vo = vos.get(position);
		
		setData(holder, vo);
		
		return convertView;
	}

	class ViewHolder{
		SimpleDraweeView headimg;//头像
		IMTextView nameAndSex;   //姓名 性别
		IMTextView otherInfo;    //其他信息 
		IMTextView time;         //时间
	}
	
	private void setData(final ViewHolder holder,final JobTalentFigureChatVO vo) {
		
		// An empty image or the marker "-1" falls back to the bundled default avatar; any other
		// value goes through FrescoUtils.getWebpPicUrl before loading.
		if("-1".equals(vo.image)||TextUtils.isEmpty(vo.image)){
			holder.headimg.setImageResource(R.drawable.job_talent_chat_head_default);
		}else{
			holder.headimg.setImageURI(Uri.parse((FrescoUtils.getWebpPicUrl(vo.image))));
		}
	
		String name = vo.name;
		String sex = vo.sex;
		
		holder.nameAndSex.setText(name + "   " + sex);
		
		// First summary line: business, age and education joined by "/", skipping empty fields and
		// an age of "-1". For example, business "Sales", age "-1" and empty education give
		// "Sales/", and the trailing slash is then removed to leave "Sales".
		StringBuilder sb = new StringBuilder();
		
		if(!TextUtils.isEmpty(vo.business)){
			sb.append(vo.business);
			sb.append("/");
		}
		if(!"-1".equals(vo.age)){
			sb.append(vo.age);
			sb.append("/");
		}
		if(!TextUtils.isEmpty(vo.educational)){
			sb.append(vo.educational);
		}
		
		if(sb.length()>0&&sb.charAt(sb.length()-1)=='/'){
			sb.deleteCharAt(sb.length()-1);
		}
		
		// The second line is applyjob, followed by "/" and idsal only when idsal is non-empty, for
		// example "Cashier/3000".
		sb.append("\n");
		sb.append(vo.applyjob);
		
		if(!TextUtils.isEmpty(vo.idsal)){
			sb.append("/");
			sb.append(vo.idsal);
		}
		
		holder.otherInfo.setText(sb.toString());
		
		// sortid must be a numeric string of epoch milliseconds, or Long.valueOf throws
		// NumberFormatException; the formatter uses the device's default time zone.
		holder.time.setText(format.format(Long.valueOf(vo.sortid)));
	}
}
