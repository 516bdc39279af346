/*
 * Lists Constructor_Programa_academico rows by their text date, using the shared
 * item_dia_programa_academico layout. Tapping a row opens Vuelos_Detalle4 with three extras read
 * from the tapped item: its id, its numeric date and its text date. The Context given to the
 * constructor is used to start that activity.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_Detalle4;
import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_vuelos_Aerolineas extends RecyclerView.Adapter<Adapter_vuelos_Aerolineas.ViewHolder> {

    int selectedPosition;
    private List<Constructor_Programa_academico> listaDias;
    private Context context;

    public Adapter_vuelos_Aerolineas(List<Constructor_Programa_academico> listaDias, Context context){
        this.listaDias = listaDias;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dia_programa_academico, viewGroup, false);
        return new Adapter_vuelos_Aerolineas.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final Adapter_vuelos_Aerolineas.ViewHolder holder, final int position) {
        // Only the text date is shown. The id and the numeric date are used only when the row is
        // tapped.
        holder.txtV_Fecha.setText(listaDias.get(position).getFecha());

    }
    @Override
    public int getItemCount() {
        return listaDias.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txtV_Fecha;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            // itemView is the same view as v, which super(v) has just stored.
            txtV_Fecha = (TextView) itemView.findViewById(R.id.itemDia);
        }
        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, not captured while binding, so a row that
            // moved after binding still maps to its current item.
            Intent pass = new Intent(context, Vuelos_Detalle4.class);
            // The receiving activity must read these exact keys. Extra keys are case-sensitive,
            // and Adapter_vuelos_xDias uses "idsedep1" and "fechaCortap2" in a different case.
            pass.putExtra("idSedeP1", listaDias.get(getAdapterPosition()).getIdDia());
            pass.putExtra("fechaCortaP2", listaDias.get(getAdapterPosition()).getFechaNum());
            // The key "aerolineaP3" carries the item's getFecha text.
            pass.putExtra("aerolineaP3", listaDias.get(getAdapterPosition()).getFecha());
            context.startActivity(pass);
        }
    }
}
