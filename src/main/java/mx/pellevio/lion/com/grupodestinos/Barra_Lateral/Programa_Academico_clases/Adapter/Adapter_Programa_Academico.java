/*
 * Shows one row for each day of the academic program, with the day's date text, and opens the
 * per-day schedule screen when a row is tapped. The adapter keeps the list it is given and reads
 * it for the count, each bind and each click, so the list must not change size without the
 * RecyclerView being told. A tap sends the tapped day's id and date to Programa_Academico_porDia
 * under the intent keys id and titulo.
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

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_porDia;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Adaptador que despliega una lista de los días con conferencias
 */

public class Adapter_Programa_Academico extends RecyclerView.Adapter<Adapter_Programa_Academico.ViewHolder>{

    /**
     * The caller's list is stored by reference, not copied, so later edits by the caller are what
     * the adapter reads.
     */
    private List<Constructor_Programa_academico> listaDias;
    private Context context;
    int selectedPosition;

    /**
     * Metodo constructor
     * @param l List of <Constructor_Programa_academico> con información acerca del evento
     * @param c Contexto
     */
    public Adapter_Programa_Academico(List<Constructor_Programa_academico> l, Context c)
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
    public Adapter_Programa_Academico.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dia_programa_academico, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( final Adapter_Programa_Academico.ViewHolder holder, final int position) {

        holder.txtV_Fecha.setText(listaDias.get(position).getFecha());

    }

    /**
     * Clase ViewHolder que determina los objetos a trabajar
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView txtV_Fecha;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtV_Fecha= (TextView) itemView.findViewById(R.id.itemDia);

        }

        /**
         * Listener de la vista
         * @param view
         */
        @Override
        public void onClick(View view) {

            System.out.println("*** ides_ "+listaDias.get(getAdapterPosition()).getIdDia());

            Intent pass = new Intent(context, Programa_Academico_porDia.class);
            // The extra names id and titulo are the only link to the opened screen, so renaming
            // them changes what it receives; getAdapterPosition is read again for each extra, so
            // each read uses the row's position at click time.
            pass.putExtra("id", listaDias.get(getAdapterPosition()).getIdDia());
            pass.putExtra("titulo",listaDias.get(getAdapterPosition()).getFecha());
            context.startActivity(pass);

        }
    }
}
