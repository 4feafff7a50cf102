/*
 * One adapter and one row layout serve several lists. The mode picks the cast each item gets and
 * which four of its values go into the row's title, time, result and status, all through bind.
 * Items are read from the screen's own list, so their type must match the mode or the cast fails
 * when a row is bound. ResultAdapter reuses Holder and bind for its rows.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.saraorg.R;
import com.briderel.saraorg.kingjackpot.JackpotDataScreen;
import com.briderel.saraorg.starline.StarlineDataScreen;

import handlers.StarlineItem;

import model.BankChange;
import model.FundDeposit;
import model.FundWithdraw;
import model.PassbookEntry;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of games, bids and wallet histories. Mode 12: Starline games, a tap opens the game's screen;
 * 5: King Jackpot games, likewise; 11: bids (JSON rows of a bid history); 1: passbook entries; 2:
 * deposits; 3: withdraw requests; 4: saved bank accounts.
 */
public final class PointAdapter extends RecyclerView.Adapter<PointAdapter.Holder> {
    public final Activity activity;
    public final List items;
    /**
     * Fixed at construction; every value other than 1, 2, 3, 4 and 11 is bound as a game list.
     */
    public final int mode;

    public PointAdapter(Activity activity, List items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Looks up the four text views once per inflated row, so binding only has to set text.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title, time, result, status;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.rowtitle);
            time = view.findViewById(R.id.rowtime);
            result = view.findViewById(R.id.rowresult);
            status = view.findViewById(R.id.rowstatus);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.point_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        switch (mode) {
            case 1:
                PassbookEntry entry = (PassbookEntry) item;
                // The result shows the balance move: for example, a previous amount of 100 and a
                // current amount of 150 give "100 → 150".
                bind(holder, entry.transactionNote, entry.insertDate, entry.previousAmount + " → " + entry.currentAmount, entry.amount);
                break;
            case 2:
                FundDeposit deposit = (FundDeposit) item;
                bind(holder, deposit.amount, deposit.insertDate, deposit.paymentMethod + " " + deposit.txnId, deposit.fundStatus);
                break;
            case 3:
                FundWithdraw withdraw = (FundWithdraw) item;
                bind(holder, withdraw.requestAmount, withdraw.insertDate, withdraw.bankName + " " + withdraw.accountNumber, withdraw.requestStatus);
                break;
            case 4:
                BankChange bank = (BankChange) item;
                // String.valueOf turns verificationStatus into text whatever its type.
                bind(holder, bank.holderName, bank.insertDate, bank.bankName + " " + bank.accountNumber + " " + bank.ifscCode, String.valueOf(bank.verificationStatus));
                break;
            case 11:
                JSONObject bid = (JSONObject) item;
                // optString gives "" for a missing key, so an absent field leaves a gap in the row
                // instead of failing the bind.
                bind(holder, bid.optString("game_name") + " " + bid.optString("session"), bid.optString("bid_date"), bid.optString("digits") + " " + bid.optString("pana"), bid.optString("points"));
                break;
            default:
                StarlineItem game = (StarlineItem) item;
                bind(holder, game.gameName, game.openTime, game.result, game.msg);
                // The listener is set again on every bind because rows are recycled. Only mode 12
                // opens the Starline screen; every other mode that reaches here opens the jackpot
                // screen, with the game under that screen's own extra key.
                holder.itemView.setOnClickListener(v -> activity.startActivity(mode == 12
                        ? new Intent(activity, StarlineDataScreen.class).putExtra("stralineobject", game)
                        : new Intent(activity, JackpotDataScreen.class).putExtra("kingjackpotobject", game)));
                break;
        }
    }

    /**
     * Also used by ResultAdapter; passing "" blanks a view that a recycled row may still show.
     */
    public static void bind(Holder holder, String title, String time, String result, String status) {
        holder.title.setText(title);
        holder.time.setText(time);
        holder.result.setText(result);
        holder.status.setText(status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
