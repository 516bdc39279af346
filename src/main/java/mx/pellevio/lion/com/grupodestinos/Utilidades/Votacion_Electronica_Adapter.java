/*
 * Lists the answers of an electronic vote as radio buttons and keeps only one checked across all
 * rows. The chosen row's position is held in selectedPosition. Tapping a radio button sets it,
 * saves it to shared preferences and rebinds every row so the check marks follow.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.R;

public class Votacion_Electronica_Adapter extends RecyclerView.Adapter<Votacion_Electronica_Adapter.ViewHolder>   {

    /**
     * A value of -1 means no answer is chosen yet, so no row starts checked.
     */
    int selectedPosition=-1;
    private List<Votacion_Electronica_Constructor> mensajeDeTextos;

    private Context context;

    public Votacion_Electronica_Adapter(List<Votacion_Electronica_Constructor> mensajeDeTextos, Context context){

        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_votacion_electronica,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.Respuesta.setText(mensajeDeTextos.get(i).getResp());

        // The check state is recomputed on every bind because a recycled row would otherwise keep
        // an old check mark.
        viewHolder.Respuesta.setChecked(i == selectedPosition);

        // The tag carries the row's position so that onClick can read it back.
        viewHolder.Respuesta.setTag(i);

        viewHolder.idresp.setText(String.valueOf(mensajeDeTextos.get(i).getIdResp()));

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public Button send;
        public RadioButton Respuesta;
        public TextView idresp;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            Respuesta = (RadioButton) itemView.findViewById(R.id.radioButton);
            idresp = (TextView) itemView.findViewById(R.id.idr);
            Respuesta.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // The whole row also reports clicks to this method, but only the radio button passes
            // this test.
            if(view.getId() == Respuesta.getId()){

                selectedPosition = (Integer) view.getTag();
                // Saves the list position, not getIdResp. For example, tapping the third answer
                // stores 2 under "respuesta" in "VOTACION". commit writes synchronously before the
                // list is redrawn.
                context.getSharedPreferences("VOTACION", Context.MODE_PRIVATE).edit().putInt("respuesta",selectedPosition).commit();
                notifyDataSetChanged();
            }
        }
    }
}
