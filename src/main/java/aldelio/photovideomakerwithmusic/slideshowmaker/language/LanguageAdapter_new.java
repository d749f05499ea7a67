/*
 * Shows a list of languages, one row per LanguageModel_new, and tracks the chosen one through the
 * models' select flags. On bind, while isFirstTime is set, a row whose code equals the code stored
 * through BOOKER_SpManager is flagged, so the saved choice is marked on first display. A tap
 * clears every flag, flags the tapped model and passes it to the OnClickItemListener. The adapter
 * sends no change notice itself, so rows only redraw when the listener triggers it.
 */
package aldelio.photovideomakerwithmusic.slideshowmaker.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import aldelio.photovideomakerwithmusic.slideshowmaker.HelperResizer;
import aldelio.photovideomakerwithmusic.slideshowmaker.R;

public class LanguageAdapter_new extends RecyclerView.Adapter<LanguageAdapter_new.MyViewHolder> {
    Context context;
    OnClickItemListener mOnClickItemListener;
    public List<LanguageModel_new> languageList;
    /**
     * Goes false once a row matching the stored language code has been marked, or once a row is
     * tapped. After that, rows are drawn from the models' own flags only.
     */
    public boolean isFirstTime = true;

    public LanguageAdapter_new(List<LanguageModel_new> languageList, Context context, OnClickItemListener onClickItemListener) {
        this.languageList = languageList;
        this.context = context;
        this.mOnClickItemListener = onClickItemListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_new, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are read by holder.getAdapterPosition() rather than the position argument; the
        // click handler uses the same call, so it gets the row's position at tap time.
        holder.flag_img.setImageResource(languageList.get(holder.getAdapterPosition()).drawRes);
        holder.lan_name.setText(languageList.get(holder.getAdapterPosition()).lan_name);

        // Called on every bind, before getLanguageCodeSnip is read below.
        BOOKER_SpManager.initializingSharedPreference(context);

        if (isFirstTime) {

            // Example: with a stored code of "fr", binding the French row flags it and clears
            // isFirstTime; after that no row is compared with the stored code again.
            if (languageList.get(holder.getAdapterPosition()).lan_code.equals(BOOKER_SpManager.getLanguageCodeSnip())) {
                languageList.get(holder.getAdapterPosition()).select = true;
                isFirstTime = false;

            }
        }
        // Both branches set the mark explicitly because holders are reused, and a recycled row
        // would otherwise keep the previous row's mark.
        if (languageList.get(holder.getAdapterPosition()).select) {
            holder.select.setSelected(true);
        } else {
            holder.select.setSelected(false);

        }

        // All flags are cleared before the tapped model is flagged, so after any tap exactly one
        // model is selected.
        holder.itemView.setOnClickListener(view -> {
            unSelectAll();
            isFirstTime = false;
            languageList.get(holder.getAdapterPosition()).setSelect(true);
            mOnClickItemListener.onClickItem(languageList.get(holder.getAdapterPosition()));
        });

    }

    /**
     * Sets select to false on every model in the list; on an empty list it does nothing.
     */
    public void unSelectAll() {
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setSelect(false);
        }
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setSelect(false);
        }
    }


    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView flag_img, select;
        TextView lan_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            flag_img = itemView.findViewById(R.id.flag_img);
            select = itemView.findViewById(R.id.lan_select);
            lan_name = itemView.findViewById(R.id.lan_txt);

            // These size calls run once per created holder, not per bind, so every reused row
            // keeps the sizes set here.
            HelperResizer.setSize(itemView.findViewById(R.id.parent), 1000, 200, true);
            HelperResizer.setSize(itemView.findViewById(R.id.flag_img), 160, 120, true);
            HelperResizer.setSize(itemView.findViewById(R.id.lan_select), 41, 40, true);

        }
    }

    public interface OnClickItemListener {
        void onClickItem(LanguageModel_new itemModel);
    }
}
