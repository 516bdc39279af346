/*
 * Lists days for the transfers section and opens Info_Traslado_DetalleOk for the tapped day. It
 * reuses the day row layout and the same day model as the academic program's day list. Unlike that
 * list, it sends the day's numeric date from getFechaNum as the id extra, not a day id, and the
 * long date as titulo.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Traslado_DetalleOk;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Adapter para conocer los traslados a un día en específico, interpreta la información sobre la vista del listado de días con
 * ír el detalle de Traslados por día
 */

public class Adapter_Traslados_Dia extends RecyclerView.Adapter<Adapter_Traslados_Dia.ViewHolder>{

    /**
     * This is the same element type as the academic program's day list, so one list of days can
     * feed either adapter.
     */
    private List<Constructor_Programa_academico> listaDias;
    private Context context;
    int selectedPosition;

    public Adapter_Traslados_Dia(List<Constructor_Programa_academico> l, Context c)
    {
        listaDias=l;
        context = c;
    }

    @Override
    public int getItemCount()
    {
        return listaDias.size();
    }

    @Override
    public Adapter_Traslados_Dia.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_dia_programa_academico, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final Adapter_Traslados_Dia.ViewHolder holder, final int position) {
        holder.txtV_Fecha.setText(listaDias.get(position).getFecha());
    }

    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtV_Fecha;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // itemDia is the text view of the shared day row, the same id the other day lists use.
            txtV_Fecha= (TextView) itemView.findViewById(R.id.itemDia);
        }

        /**
         * Listener  de la vista
         * @param view
         */
        @Override
        public void onClick(View view) {

            System.out.println("dia:: "+listaDias.get(getAdapterPosition()).getFechaNum());
            System.out.println("dia larga:: "+listaDias.get(getAdapterPosition()).getFecha());


            Intent pass = new Intent(context, Info_Traslado_DetalleOk.class);
            // The id extra here is a date value, not an id from the model, so the opened screen
            // receives a date under the name id.
            pass.putExtra("id", listaDias.get(getAdapterPosition()).getFechaNum());
            pass.putExtra("titulo",listaDias.get(getAdapterPosition()).getFecha());
            context.startActivity(pass);

        }
    }
}
