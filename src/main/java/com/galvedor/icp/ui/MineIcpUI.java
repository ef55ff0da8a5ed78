/*
 * Builds the logged-in "mine" screen from the mine layout and sends each tapped row to its own
 * activity, except the my_record row, which expands or collapses its content block in place. The
 * flag field holds the block's open state: myRecordAnimation flips it before the animation starts,
 * and the end listener reads it to set the arrow image and the divider line. getMeasureHeight
 * gives the block's full open height, which the animator uses as one end of the range.
 */
package com.galvedor.icp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import beian.miit.gov.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvedor.icp.activity.CheckMaterial;
import com.galvedor.icp.activity.CompletedRecordActivity;
import com.galvedor.icp.activity.RecordQueryActivity;
import com.galvedor.icp.activity.RecordbindActivity;
import com.galvedor.icp.activity.SetingActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class MineIcpUI extends BaseUI implements View.OnClickListener {
	private RelativeLayout my_record, check_material;// 我的备案，核验材料
	private LinearLayout my_record_content;
	private ImageView my_record_arrow;
	private View line;
	/**
	 * True once an expand has started and false once a collapse has started; starts false because
	 * the content begins at height 0.
	 */
	boolean flag = false;
	@ViewInject(R.id.record_binding)
	private RelativeLayout record_bind;// 绑定备案
	@ViewInject(R.id.record_query)
	private RelativeLayout record_query;// 备案查询
	@ViewInject(R.id.im_ywc)
	private ImageView ywc;// 已完成备案
	@ViewInject(R.id.im_histroy)
	private ImageView ls;//历史备案
	@ViewInject(R.id.set)
	private RelativeLayout set;

	public MineIcpUI(Activity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		View icp = View.inflate(mActivity, R.layout.mine, null);
		// Fills the @ViewInject fields from the inflated view, so it must run before set,
		// record_bind, record_query, ywc and ls get their listeners below.
		ViewUtils.inject(this, icp);

		my_record = icp.findViewById(R.id.my_record);
		my_record_content = icp.findViewById(R.id.my_record_content);
		my_record_arrow = icp.findViewById(R.id.my_record_arrow);
		line = icp.findViewById(R.id.line);

		// Collapses the content to height 0 at start, matching flag being false; the cast requires
		// the content's parent to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_record_content.getLayoutParams();
		params.height = 0;
		my_record_content.setLayoutParams(params);

		my_record.setOnClickListener(this);

		check_material = icp.findViewById(R.id.check_material);
		check_material.setOnClickListener(this);

		set.setOnClickListener(this);
		record_bind.setOnClickListener(this);
		record_query.setOnClickListener(this);
		ywc.setOnClickListener(this);
		ls.setOnClickListener(this);
		init();
		return icp;
	}

	private void init() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set:
			mActivity.startActivity(new Intent(mActivity, SetingActivity.class));//设置界面
			break;
		case R.id.my_record:
			myRecordAnimation();
			break;
		case R.id.im_ywc:
			mActivity.startActivity(new Intent(mActivity, CompletedRecordActivity.class));//已完成备案界面
			break;
		case R.id.im_histroy:
			// The history and pending-record entries open the same activity and differ only in the
			// "type" extra, 2 here and 1 for record_query.
			Intent itt = new Intent(mActivity, RecordQueryActivity.class);
			itt.putExtra("type", 2);// 备案列表查询
			mActivity.startActivity(itt);
			break;
		case R.id.record_binding:
			mActivity.startActivity(new Intent(mActivity, RecordbindActivity.class));//绑定备案
			break;
		case R.id.record_query:
			Intent intent = new Intent(mActivity, RecordQueryActivity.class);
			intent.putExtra("type", 1);// 待办理备案
			mActivity.startActivity(intent);
			break;
		case R.id.check_material:
			mActivity.startActivity(new Intent(mActivity, CheckMaterial.class));//核验材料
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the direction from flag and flips flag at once, then animates the content's height
	 * over 500 ms; with a measured height of 300, an expand runs 0 to 300 and the next tap runs
	 * 300 to 0.
	 */
	private void myRecordAnimation() {
		int startHeight;
		int targetHeight;
		if (!flag) {
			startHeight = 0;
			targetHeight = getMeasureHeight();
			flag = true;
			my_record_content.getMeasuredHeight();
		} else {
			flag = false;
			startHeight = getMeasureHeight();
			targetHeight = 0;
		}
		ValueAnimator animator = ValueAnimator.ofInt(startHeight, targetHeight);
		// One LayoutParams object is changed on every frame; setLayoutParams is called each time
		// so the new height is laid out.
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_record_content.getLayoutParams();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				layoutParams.height = value;
				my_record_content.setLayoutParams(layoutParams);

				System.out.println(value);
			}
		});

		animator.addListener(new Animator.AnimatorListener() {

			public void onAnimationStart(Animator arg0) {
			}

			public void onAnimationRepeat(Animator arg0) {
			}

			// The arrow and line change only when the animation ends, using the flag value set
			// when it started.
			public void onAnimationEnd(Animator arg0) {
				if (flag) {
					my_record_arrow.setImageResource(R.drawable.arrow_up);
					line.setVisibility(View.VISIBLE);
				} else {
					my_record_arrow.setImageResource(R.drawable.arrow_down);
					line.setVisibility(View.GONE);
				}
			}

			public void onAnimationCancel(Animator arg0) {
			}
		});
		animator.setDuration(500);
		animator.start();
	}

	/**
	 * 测量 view 的高度
	 */
	@SuppressWarnings("deprecation")
	public int getMeasureHeight() {
		// Uses the width from the last layout pass, so the content must already have been measured
		// once for the width to be right.
		int width = my_record_content.getMeasuredWidth();

		// Leaves the height param at WRAP_CONTENT until the animator's first update replaces it
		// with the animated value.
		my_record_content.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		// AT_MOST 1000 lets the content report its natural height up to 1000 px; content wanting
		// 400 measures 400.
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);

		my_record_content.measure(widthMeasureSpec, heightMeasureSpec);
		return my_record_content.getMeasuredHeight();
	}
}
