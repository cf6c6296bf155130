/*
 * Overlays a float button on the activity content, and tapping the button toggles a row of menu
 * items. The items' view ids 16, 32, 48 and 80 are the handles that setMenuVisible and setMenuTip
 * use. The account, message and gift items send action codes to the sender, with this view as the
 * container. The public-account item instead shows a tip dialog built from strings in the
 * extension Bundle. show attaches the view, and close detaches it.
 */
package com.selvora.mobile.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IActionListener;
import com.selvora.mobile.fragment.YJTipDialogFragment;
import com.selvora.mobile.utils.YJSharePreferences;

/**
 * 悬浮窗：悬浮按钮和菜单（16 账号，32 消息，48 礼包，80 公众号），点悬浮按钮打开、关闭菜单
 */
public class YJFloatView extends LinearLayout implements IActionContainer {
    private final Activity activity;
    private final TipRadioButton floatButton;
    private final LinearLayout menu;
    /**
     * Starts empty, so the tip dialog gets null texts until setExtension supplies "wx_gzh_name"
     * and "wx_gzh_qrcode".
     */
    private Bundle extension = new Bundle();

    public YJFloatView(final Activity activity, final IActionListener sender) {
        super(activity);
        this.activity = activity;
        menu = new LinearLayout(activity);
        // Hidden until the float button is tapped.
        menu.setVisibility(GONE);
        floatButton = new TipRadioButton(activity);
        floatButton.setText("YJ");
        // Switches between VISIBLE and GONE; GONE also frees the menu's space in the layout.
        floatButton.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(floatButton);
        addView(menu);
        addItem(16, "账号", v -> {
            // Stores the flag read by YJSharePreferences.isShowMyAccountRedP before the action is
            // sent.
            YJSharePreferences.save(activity, "yj_my_account_red_p", false);
            sender.onAction(this, ActionCode.ACTION_SWITCH_ACCOUNT, new Bundle());
        });
        addItem(32, "消息", v -> sender.onAction(this, ActionCode.ACTION_SHOW_MAIL_DIALOG, new Bundle()));
        addItem(48, "礼包", v -> sender.onAction(this, ActionCode.ACTION_SHOW_GIFT_DIALOG, new Bundle()));
        addItem(80, "公众号", v -> {
            // Clears this item's own tip before opening the dialog.
            setMenuTip(80, false);
            YJTipDialogFragment tip = new YJTipDialogFragment();
            // The name becomes the title and the qrcode string the message; only a confirm button
            // is given text.
            tip.setDialogArguments(extension.getString("wx_gzh_name"), extension.getString("wx_gzh_qrcode"), null, null, "确定");
            tip.show(activity);
        });
    }

    private void addItem(int id, String text, View.OnClickListener listener) {
        TipRadioButton item = new TipRadioButton(activity);
        // This id is how setMenuVisible and setMenuTip find the item later.
        item.setId(id);
        item.setText(text);
        // Clears the button drawable so the item shows only its text.
        item.setButtonDrawable(null);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    public void show() {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTip(boolean showTip) {
        floatButton.changeTipStatus(showTip);
    }

    public void setExtension(Bundle extension) {
        this.extension = extension;
    }

    public void setMenuVisible(int id, boolean visible) {
        // id must be one of the item ids added in the constructor; findViewById searches this view
        // and its children.
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The cast requires the id to belong to one of the TipRadioButton items.
     */
    public void setMenuTip(int id, boolean showTip) {
        ((TipRadioButton) findViewById(id)).changeTipStatus(showTip);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void close(int which) {
        // which is ignored; the view is removed only when attached, so repeat calls do nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
