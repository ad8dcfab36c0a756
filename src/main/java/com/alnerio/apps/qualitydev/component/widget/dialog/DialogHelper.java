/*
 * Builds and shows the app's standard dialogs through static factory methods. Each method creates
 * a dialog with the shared Dialog style, sets its title, content, gravity and buttons, calls show,
 * and returns the dialog so callers can dismiss it later, for example through dismissSafely.
 * Confirm-style dialogs are made non-cancelable so the user must pick a button, while message and
 * list dialogs can be dismissed freely. The only shared state is the static currentDialog, which
 * showUpdateDialog uses to keep one update prompt alive and to drop it when a different activity
 * asks. List dialogs turn a plain list, or a list of single-entry maps, into selectable rows that
 * report the position and item back.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.bean.ActionButton;
import com.alnerio.apps.qualitydev.component.http.bean.ActionSheet;
import com.alnerio.apps.qualitydev.component.parser.model.ActionAlert;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.setting.model.UpdateData;
import com.alnerio.apps.qualitydev.utils.EditDialog;
import com.alnerio.apps.qualitydev.utils.pop.AppUpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogHelper {

    /**
     * Update prompt last built by showUpdateDialog, which is the only method that reads or
     * replaces it. Being static, it outlives the activity it was shown in until a later call from
     * another activity dismisses and clears it.
     */
    private static Dialog currentDialog;

    /**
     * 弹出GPS未开启的提示框
     */
    public static Dialog showGpsDialog(final Activity activity, final String content) {
        // Two buttons are built: 取消 with no listener, and 去打开, which opens the system location
        // settings with request code 100, so the result returns to the activity's onActivityResult
        // with that code. An empty or null content falls back to the default message.
        ActionSheet actionSheet = new ActionSheet();
        actionSheet.setTitle("GPS定位未打开");
        actionSheet.setContent(TextUtils.isEmpty(content) ? "您需要在系统设置中打开GPS定位" : content);
        List<ActionButton> buttons = new ArrayList<>();
        ActionButton action;
        action = new ActionButton();
        action.setTitle("取消");
        action.setListener(null);
        buttons.add(action);

        action = new ActionButton();
        action.setTitle("去打开");
        action.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, 100);
            }
        });
        buttons.add(action);
        actionSheet.setButton(buttons);
        return DialogHelper.showActionSheet(activity, actionSheet);
    }

    /**
     * With a null sheet, returns a constructed but unshown, unconfigured dialog, so callers must
     * show it themselves. Otherwise the dialog is non-cancelable, and the user leaves it only
     * through a button.
     */
    public static Dialog showActionSheet(final Context context, final ActionSheet action) {
        ActionSheetDialog dialog = null;
        if (action == null) {
            dialog = new ActionSheetDialog(context, R.style.Dialog);
        } else {
            dialog = new ActionSheetDialog(context, R.style.Dialog);
            dialog.setCancelable(false);
            dialog.setTitle(action.getTitle());
            dialog.setContentGravity(Gravity.CENTER);
            dialog.setContent(action.getContent());
            List<ActionButton> buttons = action.getButton();
            // A null or empty button list gets a single 确定 button with no action, so the
            // non-cancelable dialog always has a way out. When getButton returns an empty list,
            // the default is added to that same list object.
            buttons = buttons == null ? new ArrayList<ActionButton>() : buttons;
            if (buttons.size() < 1) {
                ActionButton btn = new ActionButton();
                btn.setTitle("确定");
                btn.setColor("#333333");
                btn.setAction(null);
                buttons.add(btn);
            }
            dialog.setActions(buttons);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Always builds exactly two buttons from the alert: first cancel, with no listener and the
     * title from getCancel, then confirm, with the given listener and the title from getConfirm. A
     * null alert returns an unshown dialog, as in showActionSheet.
     */
    public static Dialog showAlertDialog(final Context context, final ActionAlert action, final View.OnClickListener listener) {
        ActionSheetDialog dialog = null;
        if (action == null) {
            dialog = new ActionSheetDialog(context, R.style.Dialog);
        } else {
            dialog = new ActionSheetDialog(context, R.style.Dialog);
            dialog.setCancelable(false);
            dialog.setTitle(action.getTitle());
            dialog.setContentGravity(Gravity.CENTER);
            dialog.setContent(action.getContent());
            List<ActionButton> buttons = new ArrayList<>();
            ActionButton cancel = new ActionButton();
            cancel.setColor("#000000");
            cancel.setTitle(action.getCancel());
            ActionButton confirm = new ActionButton();
            confirm.setTitle(action.getConfirm());
            confirm.setColor("#40c1ac");
            confirm.setListener(listener);
            buttons.add(cancel);
            buttons.add(confirm);

            if (buttons.size() < 1) {
                ActionButton btn = new ActionButton();
                btn.setTitle("确定");
                btn.setColor("#333333");
                btn.setAction(null);
                buttons.add(btn);
            }
            dialog.setActions(buttons);
            dialog.show();
        }
        return dialog;
    }

    /**
     * The dialog is cancelable only when btns is null. Calling with no button arguments passes an
     * empty array, not null, so showButtonDialog(ctx, t, c, g) gives a non-cancelable dialog; only
     * an explicit (Btn[]) null lets back press dismiss it.
     */
    public static Dialog showButtonDialog(final Context context, String title, String content, int contentGravity, Btn... btns) {
        LoggerChannels.DebugLog.log("showDialog-->" + (btns == null));
        ButtonDialog dialog = new ButtonDialog(context, R.style.Dialog);
        dialog.setCancelable(btns == null);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButtons(btns);
        dialog.setContentGravity(contentGravity);
        dialog.show();
        return dialog;
    }

    /**
     * The title argument becomes the input hint and the dialog title is cleared. Back press
     * dismisses the dialog but outside touches do not, so a stray tap cannot discard typed text.
     */
    public static Dialog showInputDialog(final Context context, String title, InputListener listener) {
        InputDialog dialog = new InputDialog(context, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(null);
        dialog.setHint(title);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showInputDialog, but the field is pre-filled with content, which the user can edit
     * before confirming.
     */
    public static Dialog showInputDialogWithContent(final Context context, String title, String content, InputListener listener) {
        InputDialog dialog = new InputDialog(context, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(null);
        dialog.setHint(title);
        dialog.setText(content);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * allowEmpty is passed to EditDialog, which decides whether an empty entry can be confirmed.
     * The title is shown as text and hint goes into the field.
     */
    public static Dialog showEditDialog(final Context context, String title, String hint, boolean allowEmpty, InputListener listener) {
        EditDialog dialog = new EditDialog(context, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(title);
        dialog.setHint(hint);
        dialog.setConfirmListener(listener);
        dialog.setAllowEmpty(allowEmpty);
        dialog.show();
        return dialog;
    }

    /**
     * No buttons are added, so both back press and an outside touch dismiss the dialog. The
     * content accepts any CharSequence, such as styled text.
     */
    public static Dialog showMessageDialog(Context context, CharSequence message) {
        ButtonDialog dialog = new ButtonDialog(context, R.style.Dialog);
        dialog.setCancelable(true);
        dialog.setTitle((String) null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContent(message);
        dialog.show();
        return dialog;

    }

    /**
     * Non-cancelable, with two buttons: cancel with no listener, and ok with the given listener.
     * Both the title and the content are centred.
     */
    public static Dialog showConfirmDialog(Context context, String title, String message, View.OnClickListener listener) {
        ButtonDialog dialog = new ButtonDialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setContent(message);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setButtons(new Btn(R.string.cancel), new Btn(R.string.ok, listener));
        dialog.show();
        return dialog;
    }

    /**
     * A single ok button carries the listener. Neither back press nor an outside touch dismisses
     * the dialog, so ok is the only way out.
     */
    public static Dialog showOkDialog(Context context, String title, String message, View.OnClickListener listener) {
        ButtonDialog dialog = new ButtonDialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(title);
        dialog.setContent(message);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setButtons(new Btn(R.string.ok, listener));
        dialog.show();
        return dialog;
    }

    /**
     * Rows show String.valueOf(item), so a null item is displayed as "null". A selection calls
     * listener.onSelect(position, item), where position is the row index; with a null listener, a
     * tap only dismisses the dialog.
     */
    public static <T> Dialog showListDialog(Context context, String title, List<T> list, final SelectListener<T> listener) {
        ListDialog<T> dialog = new ListDialog<T>(context, list) {
            @Override
            public void onItemSelected(T item, int position) {
                if (listener != null)
                    listener.onSelect(position, item);
            }

            @Override
            public String itemText(T item) {
                return String.valueOf(item);
            }
        };
        dialog.setTitle(title);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses without failing on null, and logs and swallows any exception, such as the
     * IllegalArgumentException raised when the dialog's window is no longer attached because its
     * activity has gone.
     */
    public static void dismissSafely(Dialog dialog){
        if (dialog!=null){
            try {
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the first entry in the map's iteration order, or null for an empty map; the map must
     * not be null. For a HashMap with several keys that order is unspecified, so which entry comes
     * back is not defined; the list dialog treats each map as one key/value pair.
     */
    public static Map.Entry<String,String> firstEntry(Map<String,String> map){
        for(Map.Entry<String,String> entry :   map.entrySet()){
            return  entry;
        }
        return null;
    }

    /**
     * @param maps 为null时按空列表处理
     */
    public static Dialog showMapListDialog(final Context context, List<HashMap<String, String>> maps, final SelectListener<Map.Entry<String,String>> listener){

        maps = maps == null? new ArrayList<HashMap<String, String>>():maps;

        // One entry is added per map, in list order, so the position reported to listener is the
        // index into maps. An empty map adds a null entry, and EntryListDialog leaves the text of
        // that row unset.
        final List<Map.Entry<String,String>> entries = new ArrayList<>();
        for(Map<String,String> m : maps){
            entries.add(firstEntry(m));
        }

        // Rows are centred and show each entry's value. A tap dismisses the dialog, then calls
        // listener, which must not be null.
        EntryListDialog dialog  =  new EntryListDialog(context,entries, Gravity.CENTER) {
            @Override
            public void onEntrySelected(Map.Entry<String, String> entry, int position) {
                listener.onSelect(position,entry);
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return  dialog;
    }

    /**
     * 控制当页面可能启动多个updatedialog时，使其单例化
     * 当页面弹出force dialog时，available将不再弹出
     */
    public static Dialog showUpdateDialog( final Activity activity, final UpdateData updateData, boolean forceUpdate) {
        // If the update popup is already showing, returns null and leaves currentDialog as it is,
        // so callers must handle a null result.
        if (AppUpdateDialog.getInstance(activity, updateData).isPopupShowing())
            return null;
        //context变化时，销毁原来的dialog
        if(currentDialog != null && unwrapActivity(currentDialog.getContext()) != activity){
            // The kept dialog belongs to another activity, so it is dismissed and forgotten and a
            // new one is built for this activity. unwrapActivity is needed because a themed
            // Dialog's getContext is usually a wrapper around the activity, not the activity
            // itself.
            currentDialog.dismiss();
            currentDialog = null;
        }
        //只弹出一个更新框
        if(currentDialog !=null){
            // Same activity: the existing prompt is reused and re-shown if it was dismissed. The
            // new updateData and forceUpdate values are ignored.
            if(!currentDialog.isShowing()){
                currentDialog.show();
            }
            return currentDialog;
        }
        // Both branches pass buttons to showButtonDialog, so the prompt is non-cancelable, with
        // content gravity 0 (Gravity.NO_GRAVITY). The optional version offers "later", which calls
        // UserInfo.setNoUpdate, and "now"; the forced version offers only "now", which opens the
        // AppUpdateDialog popup for this activity and data.
        if (!forceUpdate) {
            currentDialog = showButtonDialog(activity, updateData.getTitle(), updateData.getContent(), 0,

                    new Btn(R.string.update_later, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfo.setNoUpdate();
                        }
                    }),

                    new Btn(R.string.update_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUpdateDialog.getInstance(activity, updateData).showPopup();
                        }
                    }));
        } else {
            currentDialog = showButtonDialog(activity, updateData.getTitle(), updateData.getContent(), 0,
                    new Btn(R.string.update_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUpdateDialog.getInstance(activity, updateData).showPopup();
                        }
                    }));
        }
        return currentDialog;
    }

    /**
     * Follows getBaseContext through the ContextWrapper layers until it reaches an Activity.
     * Returns null if the chain ends without one, as it does for an application context.
     */
    private static Activity unwrapActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Shows a dialog whose only control is a close icon. An empty title or content hides that view
     * instead of leaving a blank row, and contentGravity is applied before the text is set.
     */
    public static Dialog showNoButtonDialog(Context context, String title, String content, int contentGravity) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_button, null);
        TextView titleV = (TextView) view.findViewById(R.id.dialog_title);
        TextView contentV = (TextView) view.findViewById(R.id.dialog_content);
        ImageView btn = (ImageView) view.findViewById(R.id.dialog_close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismissSafely(dialog);
            }
        });
        if (!TextUtils.isEmpty(title))
            titleV.setText(title);
        else
            titleV.setVisibility(View.GONE);
        contentV.setGravity(contentGravity);
        if (!TextUtils.isEmpty(content))
            contentV.setText(content);
        else
            contentV.setVisibility(View.GONE);

        // These are the final cancel settings: back press and outside touches both dismiss the
        // dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

}
