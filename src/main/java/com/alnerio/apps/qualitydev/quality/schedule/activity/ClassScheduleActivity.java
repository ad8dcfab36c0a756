/*
 * Shows a week-by-week class timetable that is loaded from the server and drawn into a single
 * layout. After the views are bound, the activity requests the semester's weeks. That response
 * selects the current week, fills a horizontal week picker and requests that week's courses;
 * tapping another week requests that week instead. Each course response rebuilds the day header,
 * then works out the cell size from the screen width and day count. It then redraws the empty
 * grid, the lesson-number column and the course blocks, and those steps read the shared space and
 * leftMargin fields in that order. Tapping the title flips a flag icon and slides the content up
 * or back down.
 */
package com.alnerio.apps.qualitydev.quality.schedule.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.banner.ResizeLayout;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ScheduleWeekAdapter;
import com.alnerio.apps.qualitydev.quality.schedule.http.ScheduleHttpManage;
import com.alnerio.apps.qualitydev.quality.schedule.model.ClassSchedule;
import com.alnerio.apps.qualitydev.quality.schedule.model.Course;
import com.alnerio.apps.qualitydev.quality.schedule.model.CourseDay;
import com.alnerio.apps.qualitydev.quality.schedule.model.CourseDetail;
import com.alnerio.apps.qualitydev.quality.schedule.model.ScheduleWeek;
import com.alnerio.apps.qualitydev.quality.schedule.model.ScheduleWeeks;
import com.alnerio.apps.qualitydev.quality.schedule.ui.CourseDialog;
import com.alnerio.apps.qualitydev.quality.schedule.ui.CourseView;

import java.util.List;

public class ClassScheduleActivity extends BaseActivity {
    private ImageButton toolbarBack;
    private TextView toolbarTitle;
    private TextView noticeTv;
    /**
     * Passed to the week adapter. Being static, once a tap sets it to "onClick" it keeps that
     * value for later instances of this activity in the same process.
     */
    private static String TYPE = "";
    private ImageView toolbarFlag;
    private ResizeLayout rlSchedule;
    private LinearLayout layoutWeekDays;
    private RecyclerView layoutWeeks;
    /**
     * Id of the week whose entry matches the server's currentId; it keeps its earlier value when
     * no entry matches.
     */
    private String identity = "";
    private TextView tvMonth;
    /**
     * Side length in pixels of one square timetable cell, computed by initSizeLayout before any
     * grid view is placed.
     */
    private float space;
    /**
     * Width of the lesson-number column; every grid cell is shifted right by this amount.
     */
    private int leftMargin;
    private LinearLayout linearContent;
    private LinearLayout linearWeek;
    /**
     * Created on the first course tap and reused for later taps.
     */
    private CourseDialog dialog;
    private RelativeLayout rlTitleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById call there depends
        // on the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        setDividerVisible(View.VISIBLE);
        initView();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        toolbarBack = (ImageButton) findViewById(R.id.toolbar_back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        noticeTv = (TextView) findViewById(R.id.notice_tv);
        toolbarFlag = (ImageView) findViewById(R.id.toolbar_flag);
        rlSchedule = (ResizeLayout) findViewById(R.id.class_schedule);
        layoutWeeks = (RecyclerView) findViewById(R.id.schedule_week_scroll);
        layoutWeekDays = (LinearLayout) findViewById(R.id.schedule_week_day);
        tvMonth = (TextView) findViewById(R.id.class_schedule_month);
        linearWeek = (LinearLayout) findViewById(R.id.linear_week);
        rlTitleContent = (RelativeLayout) findViewById(R.id.rl_title_content);
        linearContent = (LinearLayout) findViewById(R.id.ll);
        // Starts the weeks request only after all fields are bound, since its callbacks write to
        // noticeTv, linearWeek and the timetable views.
        getScheduleWeeks();
    }

    /**
     * 点击事件
     */
    private void initEvent() {
        //标题点击事件
        rlTitleContent.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own state: true means the next tap flips the flag to 180
            // degrees and moves the content from Y 0 to minus image_size, while false means it
            // goes back to 0 degrees and Y 0.
            private boolean rotate180 = true;

            @Override
            public void onClick(View v) {
                if (rotate180) {
                    rotateAnimation(180, 0, -getDimen(R.dimen.image_size));
                    rotate180 = false;
                } else {
                    rotateAnimation(0, -getDimen(R.dimen.image_size), 0);
                    rotate180 = true;
                }
            }
        });
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * week适配器
     *
     * @param weeks
     */
    private void setWeeks(ScheduleWeeks weeks) {
        if (weeks != null) {
            final List<ScheduleWeek> list = weeks.getList();
            if (null != list && 0 < list.size()) {
                // Walks every week, so if several match currentId the last one sets identity and
                // the title.
                for (ScheduleWeek vaue : weeks.getList()) {
                    String weekIdentity = vaue.getIdentity();
                    if (TextUtils.equals(weeks.getCurrentId(), weekIdentity)) {
                        identity = weekIdentity;
                        toolbarTitle.setText(vaue.getNavTitle());
                    }
                }
                // A single horizontal span lays the weeks out in one row that scrolls sideways.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                layoutWeeks.setLayoutManager(layoutManager);
                final ScheduleWeekAdapter adapter = new ScheduleWeekAdapter(ClassScheduleActivity.this, list, identity, TYPE);
                layoutWeeks.setAdapter(adapter);
                adapter.OnItemClickListener(new ScheduleWeekAdapter.OnClickListener() {
                    @Override
                    public void onclick(View v, int position) {
                        //点击时的id
                        TYPE = "onClick";
                        // The tapped position is stored in the adapter, and then every row is
                        // redrawn so the new selection shows.
                        adapter.setSelectItem(position, TYPE);
                        adapter.notifyDataSetChanged();
                        // This local identity hides the field, so a tap loads the tapped week but
                        // leaves the field holding the current week's id.
                        String identity = list.get(position).getIdentity();
                        String weekName = list.get(position).getNavTitle();
                        toolbarTitle.setText(weekName);
                        getData(identity);
                    }
                });
                // Loads the selected week once when the picker is first built; later loads come
                // only from taps.
                getData(identity);
            }
        }
    }

    /**
     * 根据周天数的布局
     */
    private void buildBaseSchedule(int width, int Lesson) {
        // Clears the grid, the lesson numbers and the course blocks of the previous load, because
        // all of them live in rlSchedule. That is why setData calls this before buildLeftHour and
        // buildScheduleLesson.
        rlSchedule.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Columns run over days and rows over lessons. For example, with space 145.7 and
        // leftMargin 60, cell (2, 3) sits at left 351 and top 437.
        for (int i = 0; i < width; i++) {
            for (int n = 0; n < Lesson; n++) {
                //得到每一个课程
                View view = mInflater.inflate(R.layout.item_class_schedule_empty, null);
                // Each cell is one pixel smaller than space, leaving a one-pixel gap between
                // neighbouring cells.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) space - 1, (int) space - 1);
                layoutParams.leftMargin = (int) (leftMargin + i * space);
                layoutParams.topMargin = (int) (space * n);
                rlSchedule.addView(view, layoutParams);
            }
        }
    }


    /**
     * 课程
     */
    private void buildScheduleLesson(ClassSchedule schedule) {
        if (null != schedule) {
            int mWidth = getDimen(R.dimen.class_schedule_hour);
            List<Course> list = schedule.getList();
            if (null != list && 0 < list.size()) {
                for (Course courseValue : schedule.getList()) {
                    // Stored in a final local so each block's click listener opens the detail of
                    // its own course.
                    final CourseDetail detail = courseValue.getDetail();
                    CourseView lesson = new CourseView(this);
                    lesson.setCourse(courseValue);
                    // The block is one cell wide and getLength cells tall. For example, with space
                    // 145.7 and length 2, the height is (int) 291.4 - 1 = 290.
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int) (space - 1), (int) (space * courseValue.getLength()) - 1);
                    int day = courseValue.getDay();
                    int lessonStart = courseValue.getLessonStart();
                    // Day and lessonStart are 1-based. With a column width of 60, day 3 and
                    // lessonStart 2 give left 60 + 145.7 * 2 = 351 and top 145.7 * 1 = 145.
                    param.leftMargin = (int) (mWidth + space * (day - 1));
                    param.topMargin = (int) (space * (lessonStart - 1));
                    rlSchedule.addView(lesson, param);
                    lesson.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCourseDialog(detail);
                        }
                    });
                }
            }
        }
    }

    /**
     * 每天
     *
     * @param mList
     */
    private void buildWeekDay(List<CourseDay> mList) {
        // A null or empty date list hides the whole day header instead of showing stale days.
        if (null == mList || mList.size() < 1) {
            layoutWeekDays.setVisibility(View.GONE);
        } else {
            layoutWeekDays.setVisibility(View.VISIBLE);
            LayoutInflater mInflater = LayoutInflater.from(this);
            layoutWeekDays.removeAllViews();
            // A width of 0 with weight 1 splits the row equally among the days. The height is 80
            // multiplied by the screen density, so 240 pixels at density 3.
            LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(0, (int) (80 * getDensity()));
            mParam.gravity = Gravity.CENTER_HORIZONTAL;
            mParam.weight = 1;
            // The month label comes from the first day's date with every 月 character removed, and
            // it is left unchanged when that date is empty.
            String month = mList.get(0).getDate();
            if (!TextUtils.isEmpty(month)) {
                tvMonth.setText(month.replace("月", ""));
            }
            for (CourseDay v : mList) {
                View view = mInflater.inflate(R.layout.item_schedule_week_day, null);
                TextView weekDay = (TextView) view.findViewById(R.id.item_schedule_weekday);
                TextView tvDay = (TextView) view.findViewById(R.id.item_schedule_day);
                View dot = view.findViewById(R.id.dot);
                // Only days other than today are restyled to plain gray with no dot, so today
                // keeps the styling given in the item layout.
                if (!v.isToday()) {
                    tvDay.setBackgroundResource(R.color.transparent);
                    tvDay.setTextColor(ContextCompat.getColor(ClassScheduleActivity.this, R.color.text_gray));
                    dot.setVisibility(View.GONE);
                }

                tvDay.setText(v.getDay());
                weekDay.setText(v.getTime());
                //添加到layoutWeekDays中去
                layoutWeekDays.addView(view, mParam);
            }
        }
    }

    /**
     * 调整后的界面布局
     *
     * @param schedule
     */
    private void initSizeLayout(ClassSchedule schedule) {
        leftMargin = getDimen(R.dimen.class_schedule_hour);
        // The width left after the hour column is divided by the day count. For example, (1080 -
        // 60) / 7 gives about 145.7 pixels per cell.
        space = (ScreenUtils.getScreenWidth((Context) this) - getDimen(R.dimen.class_schedule_hour)) * 1f / schedule.getDays();//屏幕宽度减去左边固定大小
        // Passes the full screen width and a height of lessons times space, for example 10 * 145.7
        // = 1457, so the grid rows fit.
        rlSchedule.setRatio(ScreenUtils.getScreenWidth((Context) this), (int) (schedule.getLessons() * space));
    }

    private void buildLeftHour(int mHeighth) {
        int mWidth = getDimen(R.dimen.class_schedule_hour);
        // Labels run from 1 to the lesson count, each spanning one full cell height at the left
        // edge in line with its grid row.
        for (int j = 1; j <= mHeighth; j++) {
            TextView textView = new TextView(this);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(mWidth, (int) space);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.color.schedule_left_color);
            textView.setText(j + "");
            param.leftMargin = 0;
            param.topMargin = (int) (space * (j - 1));
            rlSchedule.addView(textView, param);
        }
    }

    private void showCourseDialog(CourseDetail courseDeail) {
        if (null == dialog) {
            dialog = new CourseDialog(this);
        }
        // The dialog is refilled with the tapped course's detail on every call, since one instance
        // is shared.
        dialog.setCourseDeatil(courseDeail);
        dialog.show();
    }

    private void getData(String weekId) {
        // Loading is shown for each week request and dismissed in onFinish.
        showLoading();
        ScheduleHttpManage.CourseContent(weekId, new HttpCallBack(new TypeReference<ClassSchedule>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ClassSchedule data = (ClassSchedule) response.getData();
                // A null payload leaves the timetable from the previous load on screen.
                if (data != null) {
                    setData(data);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                // On failure only the day header is hidden; the grid and courses drawn earlier
                // stay.
                layoutWeekDays.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }

    private void setData(ClassSchedule schedule) {
        buildWeekDay(schedule.getDateList());
        // Must run before the three builders below, because they all read space and leftMargin,
        // which are set here.
        initSizeLayout(schedule);
        buildBaseSchedule(schedule.getDays(), schedule.getLessons());//布局空白课表
        buildLeftHour(schedule.getLessons());//课程表左边一排数字。
        buildScheduleLesson(schedule);//布局课程
    }


    private void getScheduleWeeks() {
        showLoading();
        ScheduleHttpManage.SemesterWeek(new HttpCallBack(new TypeReference<ScheduleWeeks>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                ScheduleWeeks data = (ScheduleWeeks) response.getData();
                if (data != null) {
                    setWeeks(data);
                    // The notice line is shown only when the server sends a non-null notice.
                    if (data.getNotice() == null) {
                        noticeTv.setVisibility(View.GONE);
                    } else {
                        noticeTv.setText(data.getNotice());
                        noticeTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without week data the whole week bar is hidden, and no course request is
                    // made.
                    linearWeek.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                linearWeek.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }


    /**
     * 旋转动画效果
     *
     * @param startAngle 目标角度
     */
    private void rotateAnimation(float startAngle, float sValue, float eValue) {
        // With only one value, the rotation animates from the icon's current angle to startAngle.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(toolbarFlag, "rotation", startAngle);
        // Moves the content's Y position from sValue to eValue while the icon turns.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(linearContent, "Y", sValue, eValue);
        AnimatorSet set = new AnimatorSet();
        // Both animations run together for 300 milliseconds.
        set.playTogether(rotateAnimator, moveAnimator);
        set.setDuration(300);
        set.start();
    }


}
