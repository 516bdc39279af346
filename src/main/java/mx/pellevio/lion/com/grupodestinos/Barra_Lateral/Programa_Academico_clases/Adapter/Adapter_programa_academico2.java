/*
 * Shows a list of general academic program entries, one row for each entry with its date text,
 * using the shared day row layout. The list given to the constructor is read directly for the row
 * count and for each bind.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_academico2;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Adapter que muestra el listado de los Programas Academicos Generales
 */

public class Adapter_programa_academico2 extends RecyclerView.Adapter<Adapter_programa_academico2.ViewHolder> {

    /**
     * Each entry's getFecha text fills its row, and the list is kept as given, not copied.
     */
    private List<Constructor_Programa_academico2> mensajeDeTextos;
    private Context context;
    int selectedPosition = -1;


    public Adapter_programa_academico2(List<Constructor_Programa_academico2> l, Context c) {
        mensajeDeTextos = l;
        context = c;
    }


    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public Adapter_programa_academico2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout as the other day lists, so nombreDia is found under
        // R.id.itemDia.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dia_programa_academico, parent, false);
        return new Adapter_programa_academico2.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_programa_academico2.ViewHolder holder, final int position) {

        // Only the date is shown, and no other field of the entry reaches the row.
        holder.nombreDia.setText(mensajeDeTextos.get(position).getFecha());

    }

    /**
     * Clase ViewHolder que determina los objetos a trabajar
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nombreDia;


        /**
         * Finds the row's text view once, so each bind only sets text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nombreDia = (TextView) itemView.findViewById(R.id.itemDia);

        }

        /**
         * Listener de la vista
         * @param v
         */
        @Override
        public void onClick(View v) {
        }

    }
}
