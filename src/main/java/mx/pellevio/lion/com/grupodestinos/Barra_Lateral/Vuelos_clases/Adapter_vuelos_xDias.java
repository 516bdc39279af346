/*
 * Lists Constructor_Programa_academico rows by their text date. Tapping a row opens
 * Vuelos_Aerolineas3 with the item's id, numeric date and text date as extras. It has the same
 * structure as Adapter_vuelos_Aerolineas, but the target activity and the extra keys differ.
 * Because extra keys are case-sensitive, "idsedep1" here and "idSedeP1" there are separate keys.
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
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_Aerolineas3;
import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_vuelos_xDias extends RecyclerView.Adapter<Adapter_vuelos_xDias.ViewHolder> {

    int selectedPosition;
    private List<Constructor_Programa_academico> listaDias;
    private Context context;

    /**
     * The list is stored by reference, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    public Adapter_vuelos_xDias(List<Constructor_Programa_academico> listaDias, Context context){
        this.listaDias = listaDias;
        this.context = context;
         /*se recibe por parametros el Construcutor de programa academico y el
         * context es para poder hacer el click en getOnclick
         * */


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dia_programa_academico, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only getFecha is displayed. The numeric date travels only inside the Intent.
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
            // Looks up the same itemDia view that Adapter_vuelos_sedes1 fills with a place name.
            txtV_Fecha = (TextView) itemView.findViewById(R.id.itemDia);
        }
        @Override
        public void onClick(View view) {
            // The item is fetched by getAdapterPosition at tap time, so rows moved after binding
            // still send their own data.
            Intent pass = new Intent(context, Vuelos_Aerolineas3.class);
            pass.putExtra("idsedep1", listaDias.get(getAdapterPosition()).getIdDia());
            // The numeric date goes under "fechaCortap2" and the display date under "TituloFecha".
            pass.putExtra("fechaCortap2", listaDias.get(getAdapterPosition()).getFechaNum());
            pass.putExtra("TituloFecha", listaDias.get(getAdapterPosition()).getFecha());
            context.startActivity(pass);
        }
    }
}
