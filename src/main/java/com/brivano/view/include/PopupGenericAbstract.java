/*
 * Base for the app's modal popups. Subclasses supply the title, description texts, button labels
 * and an optional extra view. show builds a full-screen, transparent, non-cancelable Dialog from a
 * layout, wires it in setupViews, displays it and then calls onDisplayed. Each button logs its
 * analytics tag when set, closes the dialog and then calls the matching OnEvent callback. The
 * dialog field holds the open state: show sets it, close dismisses it and sets it to null, and
 * isDisplayed tests it.
 */
package com.brivano.view.include;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.MyFlurry;

public abstract class PopupGenericAbstract {



    /**
     * Both fields hold the same instance passed to the constructor.
     */
    MainActivity activity = null;
    MainActivity mainActivity = null;

    /**
     * Show or hide the iv_yes and iv_no icons; they do not hide the buttons themselves.
     */
    boolean yesEnabled = false;
    boolean noEnabled = false;

    /**
     * An empty string means no analytics event for that action.
     */
    String showEventTag = "";
    String yesEventTag = "";
    String noEventTag = "";

    Dialog dialog = null;
    View popupView;

    LinearLayout descriptionContainer;

    protected OnEvent onEvent = null;

    /**
     * The tag parameters come in the order no, yes, show, which differs from the order of the
     * fields.
     */
    public PopupGenericAbstract(MainActivity activity, final OnEvent onEvent, boolean yesEnabled, boolean noEnabled, String noEventTag, String yesEventTag, String showEventTag) {
        this.yesEnabled = yesEnabled;
        this.noEnabled = noEnabled;
        this.showEventTag = showEventTag;
        this.yesEventTag = yesEventTag;
        this.noEventTag = noEventTag;

        this.onEvent = onEvent;
        this.activity = activity;
        this.mainActivity = activity;
    }


    /**
     * True from show until close. A failure inside show also ends in close, so it then returns
     * false.
     */
    public boolean isDisplayed() {
           return dialog != null ? true : false;
    }

    public abstract String getTextDescription();

    public String getTextDescription2() {
        return null;
    }

    public abstract String getTextTitre();

    public String getTextYes() {
        return activity.getString(R.string.yes);
    }

    public View getDescriptionView() {
        return null;
    }

    public String getTextNo() {
        return activity.getString(R.string.no);
    }

    private void setupViews() {
        // A tap on the backdrop (the whole popupView) logs the no tag and closes without calling
        // onClickNo. The inner block gets an empty listener so taps on it are handled there and
        // never reach the backdrop.
        View popupBlock = popupView.findViewById(getIdRoot());
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!noEventTag.isEmpty()) {
                    MyFlurry.logEvent(noEventTag);
                }

                close();
            }
        });

        popupBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        TextView tv_do_you = popupView.findViewById(R.id.tv_do_you);
        tv_do_you.setTypeface(activity.mf.getDefautBold());
        // The title and descriptions are parsed as HTML, so subclasses can pass simple markup.
        tv_do_you.setText(Html.fromHtml(getTextTitre()));

        TextView tv_help = popupView.findViewById(R.id.tv_help);
        tv_help.setTypeface(activity.mf.getDefautRegular());
        tv_help.setText(Html.fromHtml(getTextDescription()));


        // An empty description hides its line. The second description is hidden when it is null or
        // empty.
        if (getTextDescription() == null || getTextDescription().isEmpty()) {
            tv_help.setVisibility(View.GONE);
        }

        TextView tv_please = popupView.findViewById(R.id.tv_please);
        if (getTextDescription2() != null && !getTextDescription2().isEmpty()) {
            tv_please.setTypeface(activity.mf.getDefautRegular());
            tv_please.setText(Html.fromHtml(getTextDescription2()));
        } else {
            popupView.findViewById(R.id.tv_please).setVisibility(View.GONE);
        }

        if (!yesEnabled) {
            popupView.findViewById(R.id.iv_yes).setVisibility(View.GONE);
        }

        if (!noEnabled) {
            popupView.findViewById(R.id.iv_no).setVisibility(View.GONE);
        }

        TextView btYes = popupView.findViewById(R.id.rating_button_yes);
        btYes.setTypeface(activity.mf.getDefautBold());
        btYes.setText(getTextYes());


        TextView btNo = popupView.findViewById(R.id.rating_button_no);
        btNo.setTypeface(activity.mf.getDefautBold());
        btNo.setText(getTextNo());

        LinearLayout llYes = popupView.findViewById(R.id.ll_yes);
        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!yesEventTag.equals("")) {
                    MyFlurry.logEvent(yesEventTag);
                }

                // close runs before the callback, so a callback can call show again and get a
                // fresh dialog that is not cleared afterwards.
                close();
                onEvent.onClickYes();
            }
        });

        final LinearLayout llNo = popupView.findViewById(R.id.ll_no);
        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!noEventTag.equals("")) {
                    MyFlurry.logEvent(noEventTag);
                }
                close();
                onEvent.onClickNo();
            }
        });

        // The never-again link is shown only when a subclass enables it. It logs getTagDontDisplay
        // when that is not null, then closes and calls onClickDontDisplay.
        if (withDontDisplay()) {
            TextView btNever = dialog.findViewById(R.id.tv_do_not_display);
            btNever.setVisibility(View.VISIBLE);
            btNever.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getTagDontDisplay() != null) {
                        MyFlurry.logEvent(getTagDontDisplay());
                    }
                    close();
                    onEvent.onClickDontDisplay();
                }
            });
        }

        // The close icon acts as No, including the onClickNo callback, unlike the backdrop tap.
        View close = popupView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!noEventTag.equals("")) {
                    MyFlurry.logEvent(noEventTag);
                }
                close();
                onEvent.onClickNo();
            }
        });

        // withBtNo hides the whole No button container, independent of the noEnabled icon flag.
        if (!withBtNo()) {
            llNo.setVisibility(View.GONE);
        }

        // getDescriptionView is called several times here, so a subclass should return the same
        // instance each time. Detaching it from an old parent lets a cached view be added again on
        // a later show.
        if (getDescriptionView() != null) {
            descriptionContainer = popupView.findViewById(R.id.ll_include);
            if (getDescriptionView().getParent() != null)
                ((ViewGroup) getDescriptionView().getParent()).removeView(getDescriptionView());
            descriptionContainer.addView(getDescriptionView());
        }
    }

    /**
     * Can be called when nothing is shown; the field ends up null either way.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }


    /**
     * Each call inflates a new view and creates a new Dialog.
     */
    public void show() {
        try {
            if (!showEventTag.equals("")) {
                MyFlurry.logEvent(showEventTag);
            }


                popupView = LayoutInflater.from(activity).inflate(getIdLayout(), null);


            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            dialog.setContentView(popupView);
            // Window setup failures are only logged, so the dialog still shows with its default
            // window settings.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setTitle(null);
            // Not cancelable, so Back does not dismiss it; only the wired views close it.
            dialog.setCancelable(false);

            setupViews();

            dialog.show();

            onEvent.onDisplayed();
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    public boolean withBtNo() {
        return true;
    }

    public boolean withDontDisplay() {
        return false;
    }

    public String getTagDontDisplay() {
        return "";
    }

    /**
     * Default layout and root block ID. A subclass that overrides the layout must keep every ID
     * that setupViews looks up.
     */
    public int getIdLayout() {
            return R.layout.popup_rating;
    }

    public int getIdRoot() {
        return R.id.rl_block;
    }

    public interface OnEvent {
        public void onDisplayed();

        public void onClickYes();

        public void onClickNo();

        public void onClickDontDisplay();
    }
}
