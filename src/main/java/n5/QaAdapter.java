/*
 * Shows QaItem rows in a RecyclerView. onCreateViewHolder inflates item_qa and caches its two text
 * views in a Holder, and onBindViewHolder copies one item's question and answer into them. The
 * list itself comes from RecyclerAdapter.setData.
 */
package n5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvarix.ovh.R;

import j5.QaItem;
import q2.RecyclerAdapter;

/** Rows of questions and answers. */
public class QaAdapter extends RecyclerAdapter<QaItem, QaAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.question_text);
            answer = view.findViewById(R.id.answer_text);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position indexes the adapter's data list, whose size is the item count.
        QaItem item = data.get(position);
        holder.question.setText(item.question);
        holder.answer.setText(item.answer);
    }
}
