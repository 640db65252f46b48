/*
 * Shows or hides a category strip and keeps its label in step with the chosen category. Every show
 * or hide goes through setExpanded, which switches the root between VISIBLE and GONE and tells the
 * activity's category watcher when the strip is shown. It also reports the new state to the
 * listener on every call, so the listener must be non-null when the panel is built.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import actions.ScreenActions;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Categorie;

public class CategoryPanel {

    public interface CategoryListener {
        void onVisibilityChanged(boolean visible);
        void onCategoryClick();
    }

    Categorie category;
    public boolean locked = false;
    protected CategoryListener listener;

    ImageView iconView;
    TextView codeView;
    TextView labelView;
    View root;

    MainActivity activity;

    public CategoryPanel(View view, MainActivity activity, CategoryListener listener) {
        this.activity = activity;
        root = view;
        this.listener = listener;

        codeView = root.findViewById(R.id.category_code);
        labelView = root.findViewById(R.id.category_label);
        iconView = root.findViewById(R.id.category_icon);

        codeView.setTypeface(activity.fonts.getMain());
        labelView.setTypeface(activity.fonts.getMain());

        // Starts from the "all" category built from the localized string, so category is never
        // null before setCategory runs.
        category = Categorie.createDefautAll(activity.getString(R.string.category_all));
        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CategoryPanel.this.listener.onCategoryClick();
                openHome();
            }
        });

        // Starts hidden, which already sends onVisibilityChanged(false) to the listener.
        setExpanded(false);
    }

    public void refresh(boolean updateUI, boolean managedOtherView) {
        // Any one condition shows the panel, and it hides only when all four are false. For
        // example, refresh(false, false) on an unlocked panel with category ID 0 hides it.
        if (updateUI || locked || (category.ID > 0) || managedOtherView) {
            setExpanded(true);
        } else {
            setExpanded(false);
        }
    }

    public void openHome() {
        ScreenActions.onCategoryClicked(activity);
    }

    public boolean isVisible() {
        return root.getVisibility() == View.VISIBLE;
    }

    public void setCategory(Categorie category) {
        this.category = category;
        labelView.setText(category.LIBELLE);
        // A positive ID forces the panel open. Any other ID leaves the visibility as it is, so
        // setCategory never hides the panel.
        if (category.ID > 0) {
            setExpanded(true);
        }
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            root.setVisibility(View.VISIBLE);
            activity.categoryWatcher.onCategoryShown();
        } else {
            root.setVisibility(View.GONE);
        }
        listener.onVisibilityChanged(expanded);
    }
}
