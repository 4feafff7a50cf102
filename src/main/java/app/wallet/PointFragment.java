/*
 * Wallet menu screen that binds six cards and gives each one a PointCardClickListener built with
 * this fragment and a distinct index from 0 to 5. The indexes follow the field order: add fund,
 * withdraw, add bank, deposit history, withdraw history, bank change.
 */
package app.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.t_2;

import com.briderel.saraorg.R;

public class PointFragment extends t_2 {
    public CardView addFundCard, withdrawFundCard, addBankCard, depositHistoryCard, withdrawHistoryCard,bankChangeCard;


    @Override
    public void w(Context context) {
        super.w(context);
    }


    @Override
    public View y(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_point2, container, false);
        // initui must run on the freshly inflated view before it is returned, because it looks the
        // cards up inside that view.
        initui(view);

        return view;
    }

    private void initui(View view) {

        addFundCard=view.findViewById(R.id.addfundfrag);
        withdrawFundCard=view.findViewById(R.id.widrowfundfrag);
        addBankCard=view.findViewById(R.id.addbankdetailsfrag);
        depositHistoryCard=view.findViewById(R.id.funddeposithistfrag);
        withdrawHistoryCard=view.findViewById(R.id.fundwidrohistfrag);
        bankChangeCard=view.findViewById(R.id.bankchnagsgistr);


        // Each index is fixed to its card here; reordering these calls changes which card sends
        // which index.
        addFundCard.setOnClickListener(new PointCardClickListener(this, 0));

        withdrawFundCard.setOnClickListener(new PointCardClickListener(this, 1));

        addBankCard.setOnClickListener(new PointCardClickListener(this, 2));

        depositHistoryCard.setOnClickListener(new PointCardClickListener(this, 3));

        withdrawHistoryCard.setOnClickListener(new PointCardClickListener(this, 4));

        bankChangeCard.setOnClickListener(new PointCardClickListener(this, 5));
    }
}
