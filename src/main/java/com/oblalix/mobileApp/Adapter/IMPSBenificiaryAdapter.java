/*
 * Lists IMPS beneficiaries with name, bank, IFSC and account number, plus a delete button and an
 * action button per row. The action button reads Activate when the status is "0" and Transfer
 * otherwise. Transfer opens Container_Activity at once, while Activate first asks for confirmation
 * and then opens the same activity with a different screen key. Deletion is handed to the
 * IMPSbenifeciary fragment with the beneficiary's id and mobile.
 */
package com.oblalix.mobileApp.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.IMPSbenifeciary;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.BeneficiaryModel;

import java.util.ArrayList;
import java.util.List;

public class IMPSBenificiaryAdapter extends RecyclerView.Adapter<IMPSBenificiaryAdapter.ViewHolder> {

    private Context context;
    private List<BeneficiaryModel> beneficiaryModelList;
    private IMPSbenifeciary impSbenifeciary;

    public IMPSBenificiaryAdapter(Context context, List<BeneficiaryModel> beneficiaryModelList, IMPSbenifeciary impSbenifeciary) {

        this.context=context;
        this.beneficiaryModelList=beneficiaryModelList;

        this.impSbenifeciary=impSbenifeciary;

    }

    @NonNull
    @Override
    public IMPSBenificiaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.imps_benificiary_listdata,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference with a fresh copy and rebinds every row. Later binds and delete
     * taps read this filtered list.
     */
    public void setFilter(List<BeneficiaryModel> filterdata) {
        beneficiaryModelList = new ArrayList<>();
        beneficiaryModelList.addAll(filterdata);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final BeneficiaryModel model = beneficiaryModelList.get(position);
        holder.beniciary_username.setText(model.getName());
        holder.beniciary_bank.setText(model.getBank());
        holder.beniciary_ifcocde.setText(model.getIfsc());
        holder.beniciary_accnumber.setText(model.getAccount());

        // The status must be non-null. Only the exact text "0" marks an inactive beneficiary;
        // every other value shows Transfer.
        String s=model.getStatus();
        if(s.equalsIgnoreCase("0")){
            holder.transfer_benificiary.setText(String.valueOf("Activate"));
        }else{
            holder.transfer_benificiary.setText(String.valueOf("Transfer"));
        }
        holder.transfer_benificiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch follows the button label set just above rather than re-reading the
                // status, so these two texts must match the ones set in the bind. This path uses
                // the model captured at bind time.
                if(holder.transfer_benificiary.getText().equals(String.valueOf("Transfer"))){
                    // All six beneficiary fields go as extras, plus frag_transfer set to
                    // fragmentImpsTransfer. The activation path sends the same fields with
                    // fragmentImpsActivate, so this one extra is the only difference between the
                    // two launches.
                    Intent intent = new Intent(context, Container_Activity.class);
                    intent.putExtra("name",model.getName());
                    intent.putExtra("mobile",model.getMobile());
                    intent.putExtra("bank",model.getBank());
                    intent.putExtra("ifsc",model.getIfsc());
                    intent.putExtra("account",model.getAccount());
                    intent.putExtra("id",model.getId());
                    intent.putExtra("frag_transfer","fragmentImpsTransfer");
                    context.startActivity(intent);
                } else if(holder.transfer_benificiary.getText().equals(String.valueOf("Activate"))){
                    showDynamicSuccessErrorDialog(context,R.drawable.ic_error, model);
                }
            }
        });
         holder.delete_benificiary.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Looks up the beneficiary by getAdapterPosition at click time, so the id and
                 // mobile belong to the row as it is now placed.
                 impSbenifeciary.showDialog(beneficiaryModelList.get(holder.getAdapterPosition()).getId(),beneficiaryModelList.get(holder.getAdapterPosition()).getMobile());
             }
         });
    }

    /**
     * Builds a two-button confirmation from the attention_dialog layout; views are found only
     * after setContentView, since the dialog has no views before that. Setting texts after show
     * still works because the views update in place. Cancel only closes the dialog. OK closes it
     * and then starts the activation screen for the given beneficiary.
     */
    private void showDynamicSuccessErrorDialog(final Context context, int image, final BeneficiaryModel beneficiaryModel) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.attention_dialog);
        Button okdissmiss;
        Button canceldisssmiss;
        TextView tv_error;
        TextView tv_message;
        ImageView errorimage;

        okdissmiss = (Button) dialog.findViewById(R.id.button_ok);
        tv_error = (TextView) dialog.findViewById(R.id.text_view_error);
        tv_message = (TextView) dialog.findViewById(R.id.text_view_message);
        errorimage = (ImageView) dialog.findViewById(R.id.image_view_error);
        canceldisssmiss = (Button) dialog.findViewById(R.id.button_no);

        dialog.show();

        tv_error.setText("Attention !");
        tv_message.setText("Are you sure to active this beneficiary account ?");
        errorimage.setImageResource(image);

        canceldisssmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okdissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, Container_Activity.class);
                intent.putExtra("name",beneficiaryModel.getName());
                intent.putExtra("mobile",beneficiaryModel.getMobile());
                intent.putExtra("bank",beneficiaryModel.getBank());
                intent.putExtra("ifsc",beneficiaryModel.getIfsc());
                intent.putExtra("account",beneficiaryModel.getAccount());
                intent.putExtra("id",beneficiaryModel.getId());
                intent.putExtra("frag_transfer","fragmentImpsActivate");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return beneficiaryModelList.size();
    }

    /**
     * Caches the row's views so each bind only sets text and listeners. Each bind replaces the
     * previous listeners, so a recycled row does not act on an earlier beneficiary.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView beniciary_username,beniciary_bank,beniciary_ifcocde,beniciary_accnumber;
        private Button delete_benificiary,transfer_benificiary;


        public ViewHolder(View itemView) {
            super(itemView);
            beniciary_username=(TextView)itemView.findViewById(R.id.beniciary_username);
            beniciary_bank=(TextView)itemView.findViewById(R.id.beniciary_bank);
            beniciary_ifcocde=(TextView)itemView.findViewById(R.id.beniciary_ifcocde);
            beniciary_accnumber=(TextView)itemView.findViewById(R.id.beniciary_accnumber);
            delete_benificiary=(Button)itemView.findViewById(R.id.delete_benificiary);
            transfer_benificiary=(Button)itemView.findViewById(R.id.transfer_benificiary);
        }
    }
}
