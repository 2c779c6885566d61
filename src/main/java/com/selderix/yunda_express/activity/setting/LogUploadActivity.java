/*
 * Lets a logged-in user pick recent log files and upload them. The radio group chooses between
 * normal logs, which are daily files named by date and taken from the last seven days counting
 * today, and crash logs, which are files whose name pattern dates them within seven days of the
 * screen's date. Either choice refills the one listLog that the adapter and view holders share,
 * and the checkboxes write their state back into it. Confirm collects the checked names and runs
 * the LogUpload event with a type code and the directory, and the success and failure callbacks
 * dismiss the progress and report the outcome.
 */
package com.selderix.yunda_express.activity.setting;

import android.app.DialogFragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class LogUploadActivity extends BaseActivity {
    //最多显示7天的日志记录
    public static final int DISPLAY_LOG_DAYS_COUNT = 7;
    TextView tvVersion;
    TextView tvSN;
    TextView tvDate;
    RadioGroup rgLogType;
    RadioButton rbNormal;
    RadioButton rbAbnormal;
    ListView lvListView;
    Button btnCancel;
    Button btnConfirm;

    /**
     * The adapter receives this same list instance, so later changes must be made in place,
     * followed by notifyDataSetChanged.
     */
    LogListAdapter adapter;
    List<ItemLog> listLog;
    //日志地址
    String fileDir;
    /**
     * Captured once in initUI, and both seven-day windows are measured from it, so changeType
     * needs initUI to have run first.
     */
    Date date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_upload;
    }

    @Override
    protected void initUI() {
        date = new Date();
        showLeftButton(false);
        tvVersion.setText(String.format("当前版本号:%1$s", PdaHelper.getVersion(this)));
        tvSN.setText(String.format("当前 SN 号:%1$s", PdaHelper.getDeviceId()));
        tvDate.setText(String.format("当前登录日期:%1$s", new SimpleDateFormat("yyyy-MM-dd").format(date)));
        setTitle("日志提取");

    }

    @Override
    protected void initValue() {
        // Multiple choice lets several rows be picked, though the selection confirm reads comes
        // from ItemLog.isChecked, not from the ListView.
        lvListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        initRadioGroup();
        listLog = new ArrayList<>();
        adapter = new LogListAdapter(listLog, this);
        lvListView.setAdapter(adapter);
        // Checking the button fires the listener from initRadioGroup, which fills the list for
        // normal logs. That is why the listener and adapter are set up first, since changeType
        // calls adapter.notifyDataSetChanged.
        rbNormal.setChecked(true);
        // Registering the code lets onEventRunSuccess and onEventRunFailed receive the LogUpload
        // result.
        registerCodeForEventListener(BusinessEventCode.LogUpload);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    private void confirm() {

        // An empty stored LOGIN_USERID means no user is logged in, and the upload is refused.
        if (TextUtils.isEmpty(SPUtil.getString("LOGIN_USERID", ""))) {
            ToastUtil.showToast(this, "请先登录再上传日志！");
            return;
        }

        List<String> listFiles = new ArrayList<>();
        if (listLog != null) {
            for (ItemLog itemLog : listLog) {
                if (itemLog.isChecked)
                    listFiles.add(itemLog.filename + ".log");
            }
        } else {
            ToastUtil.showError(this, "请先选择要上传的日志");
            return;
        }

        if (listFiles.size() == 0) {
            ToastUtil.showError(this, "请先选择要上传的日志");
            return;
        }

        // Type 1 means normal and 2 means crash, and it falls back to 1 if neither button is
        // checked.
        int logType = rbNormal.isChecked() ? 1 : (rbAbnormal.isChecked() ? 2 : 1);
        showProgress("上传中，请稍候...");
        // fileDir is the directory of whichever type was last selected, matching the names just
        // collected.
        runEvent(BusinessEventCode.LogUpload, listFiles, logType, fileDir);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.LogUpload) {
            dismissProgress();
            // The first return value is read as the names that failed; for ["a.log","b.log"] the
            // loop builds "a.log,b.log". An empty or null list means everything succeeded.
            List<String> listFiles = (List<String>) event.getReturnParamAtIndex(0);
            if (listFiles != null && listFiles.size() > 0) {
                String fileString = listFiles.get(0);
                for (int i = 1; i < listFiles.size(); i++) {
                    fileString = fileString + "," + listFiles.get(i);
                }
                showDialog(
                        "提示",
                        "上传成功,但其中" + fileString + "上传失败",
                        "确定",
                        new OneButtonDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View v) {
                            }
                        });
            } else {
                ToastUtil.showToast(this, "上传成功");
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.LogUpload) {
            dismissProgress();
            // On failure, the first return value is shown as the error message.
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        }
    }

    private void initRadioGroup() {
        rgLogType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The old choices and items are dropped before the new type's files are added, so
                // the two types never mix.
                lvListView.clearChoices();
                if (listLog == null) {
                    listLog = new ArrayList<>();
                } else {
                    listLog.clear();
                }
                switch (checkedId) {
                    case R.id.rbNormal:
                        changeType(true);
                        break;
                    case R.id.rbAbnormal:
                        changeType(false);
                        break;
                }
            }
        });
    }

    private void changeType(boolean isNormal) {
        long now = date.getTime();
        if (isNormal) {
            fileDir = setLogPath("YunDaLog");
            // The loop walks back one day at a time from the screen's date, so rows come out
            // newest first. The largest offset, for i = 6, is 518,400,000 ms, which stays inside
            // int range.
            for (int i = 0; i < DISPLAY_LOG_DAYS_COUNT; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(now - (i * 1000 * 60 * 60 * 24));
                String filename = sdf.format(date);
                String path = fileDir + "/" + filename + ".log";
                File file = new File(path);
                // Only days that have a log file on disk get a row.
                if (file.exists()) {
                    ItemLog log = new ItemLog();
                    log.filename = filename;
                    log.isChecked = false;
                    listLog.add(log);
                }
            }
        } else {
            fileDir = setLogPath("CrashLog");
            File dir = new File(fileDir);
            if (dir.isDirectory()) {
                List<File> list = new ArrayList<>();
                Collections.addAll(list, dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        // Names must have four hyphen-separated digit groups ending in .log. The
                        // part before the last hyphen is parsed as a yyyy-MM-dd day, at midnight.
                        if (!Pattern.matches("\\d+-\\d+-\\d+-\\d+\\.log", filename))
                            return false;
                        String str = filename.substring(0, filename.lastIndexOf("-"));
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = sdf.parse(str);
                            long before = date.getTime();
                            //取关于登录的日期，前7天的数据
                            long last = LogUploadActivity.this.date.getTime() - (DISPLAY_LOG_DAYS_COUNT * 1000 * 60 * 60 * 24);
                            return last <= before;
                        } catch (Exception e) {
                            LogUtil.error("[LogUploadActivity]" + e.getMessage());
                            return false;
                        }
                    }
                }));
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // The negated comparison sorts names in reverse lexical order, which puts
                        // later-dated names first when the digit widths match.
                        return -lhs.getName().compareTo(rhs.getName());
                    }
                });
                for (File file : list) {
                    ItemLog log = new ItemLog();
                    // Stripping from the last '.' removes ".log", so the row shows the dated stem.
                    log.filename = file.getName().substring(0, file.getName().lastIndexOf("."));
                    log.isChecked = false;
                    listLog.add(log);
                }
            }
        }
        // This runs after either branch, so the ListView redraws even when nothing was found.
        adapter.notifyDataSetChanged();
    }

    //获取路径
    private String setLogPath(String name) {
        // Uses the app's external files directory when an SD card is present, otherwise the
        // external cache directory, or the internal cache directory when that is unavailable. The
        // log type is the subdirectory name.
        File cacheDir = getExternalCacheDir();
        // The returned path has no trailing slash, and callers append "/" themselves.
        return StringUtils.isExistSDCard() ? getExternalFilesDir(null) + "/" + name : (cacheDir != null ? cacheDir : getCacheDir()) + "/" + name;
    }

    class LogListAdapter extends BaseAdapter {
        List<ItemLog> listLog;
        Context cxt;

        public LogListAdapter(List<ItemLog> list, Context c) {
            listLog = list;
            cxt = c;
        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows.
            return listLog == null ? 0 : listLog.size();
        }

        @Override
        public Object getItem(int position) {
            return listLog == null ? null : listLog.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views reuse the ViewHolder kept in their tag, so the checkbox lookup
            // and listener setup happen once per inflated view.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(cxt).inflate(R.layout.item_log_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.update(position, listLog.get(position).filename);
            return convertView;
        }
    }

    /**
     * A ViewHolder writes checkbox changes into the activity's listLog at its current position,
     * which update reassigns whenever the view is recycled.
     */
    class ViewHolder {

        View root;
        CheckBox cb;
        int position;

        public ViewHolder(View view) {
            root = view;
            cb = (CheckBox) view.findViewById(R.id.cbLog);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listLog.get(position).isChecked = isChecked;
                }
            });
        }

        public void update(int pos, String name) {
            position = pos;
            cb.setText(name);
            // Position is set before setChecked because setChecked can fire the listener, and an
            // older position would write this row's state into another item.
            cb.setChecked(listLog.get(pos).isChecked);
        }
    }

    class ItemLog {
        /**
         * The file name without its ".log" extension.
         */
        String filename;
        boolean isChecked;
    }
}
