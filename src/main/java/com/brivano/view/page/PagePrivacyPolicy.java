/*
 * Shows a privacy-policy panel. Each time it is made visible, it fetches an HTML page through
 * WrapperGetPolicy on the given API object and renders the result as HTML with tappable links. A
 * tap on the panel fetches it again, and the close icon hides it.
 */
package com.brivano.view.page;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.utils.WsApiBase;
import com.jalretor.radiolib.wrapper.WrapperGetPolicy;

public class PagePrivacyPolicy {
    MainActivity mainActivity;
    View rootView;
    WsApiBase wsApi;

    TextView tvMessage;
    TextView tvPrivacy;
    ImageView ivClose;

    public PagePrivacyPolicy(View root, final MainActivity mainActivity, WsApiBase wsApi){
        this.wsApi=wsApi;

        this.mainActivity=mainActivity;
        rootView=root;
        // The listener also makes the panel consume taps; each tap starts a fresh fetch.
        rootView.setOnClickListener((v) -> onPolicyClick(v));

        tvPrivacy=rootView.findViewById(R.id.tv_text_privacy);
        tvMessage=rootView.findViewById(R.id.tv_text_message);
        ivClose=rootView.findViewById(R.id.iv_close);

        /* Links in the message are clickable **/
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        tvPrivacy.setTypeface(mainActivity.mf.getDefautBold());
        tvMessage.setTypeface(mainActivity.mf.getDefautRegular());

        ivClose.setOnClickListener((v) -> onCloseClick(v));
    }



    private void setPolicyText(String text) {
        // Parsing the fetched text as HTML turns links into spans that the movement method set in
        // the constructor makes tappable.
        tvMessage.setText( Html.fromHtml(text));
    }

    private void onPolicyClick(View view) {
        loadPolicy();
    }

    private void onCloseClick(View view) {
        setDisplayed(false);
    }

    void loadPolicy(){
        WrapperGetPolicy mWrapperGetPolicy= new WrapperGetPolicy(wsApi);
        // The callback receives the fetched text and replaces the message with it.
        mWrapperGetPolicy.setOnEvent(wrapper ->{
            setPolicyText(wrapper);
        });

        mWrapperGetPolicy.execute("https://station-app.example/privacy_policy.html");
    }

    public void setDisplayed(boolean display) {
        if(display){
            rootView.setVisibility(View.VISIBLE);
            // Every show starts a new fetch, so earlier text remains until the reply arrives.
            loadPolicy();
        }
        else{
            rootView.setVisibility(View.GONE);
        }
    }
}
