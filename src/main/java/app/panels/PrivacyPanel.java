/*
 * Shows a panel that downloads the privacy policy as HTML through HtmlLoader and renders it as a
 * styled, link-clickable TextView. The policy is fetched again each time the panel becomes visible
 * and on every tap on the panel's background, while the close button only hides it.
 */
package app.panels;

import app.api.WebApi;
import app.web.HtmlLoader;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class PrivacyPanel
{
	MainActivity app;
	View root;
	TextView titleView;
	TextView contentView;
	ImageView closeButton;
    WebApi api;

	public PrivacyPanel(View root, MainActivity app, WebApi api)
	{
        this.api=api;
		this.app = app;
		this.root = root;
		
		// Taps on the panel background, outside the child views that handle their own clicks,
		// reload the policy.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRootClick(v);
			}
		});
		
		titleView = root.findViewById(R.id.K2);
		contentView = root.findViewById(R.id.I2);
		closeButton = root.findViewById(R.id.V);


		// Without a LinkMovementMethod, the anchors produced by Html.fromHtml would render but
		// would not respond to taps.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		titleView.setTypeface(app.fonts.getTitleFont());
		contentView.setTypeface(app.fonts.getTextFont());

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCloseClick(v);
			}
		});
	}

	private void showHtml(String txt)
	{
		contentView.setText(Html.fromHtml(txt));
	}

	private void onRootClick(View view)
	{
		loadPrivacyPolicy();
	}

	private void onCloseClick(View view)
	{
		setVisible(false);
	}


	/**
	 * Each call builds a new HtmlLoader with its own listener, so repeated calls start independent
	 * loads and each one overwrites the text when it finishes.
	 */
	void loadPrivacyPolicy()
	{
        HtmlLoader loader = new HtmlLoader(api);
		loader.setListener(new HtmlLoader.Listener() {
			@Override
			public void onHtmlLoaded(String html) {
				showHtml(html);
			}
		});
		loader.load("https://app.example/privacy_policy.html");
	}

	public void setVisible(boolean visible)
	{
		if(visible) {
			root.setVisibility(View.VISIBLE);
			loadPrivacyPolicy();
		}
		else {
			root.setVisibility(View.GONE);
		}
	}
}
