/*
 * Lists places by their Sede text, using the same item_dia_programa_academico layout and itemDia
 * view as the day lists. Tapping a place opens Vuelos_dias2 and passes the item's id and name. The
 * Context from the constructor starts that activity. The list is used as passed, not copied.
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
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_dias2;
import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_vuelos_sedes1 extends RecyclerView.Adapter<Adapter_vuelos_sedes1.ViewHolder> {
    private List<Constructor_Programa_academico> listaDias;
    private Context context;
    int selectedPosition;


    public Adapter_vuelos_sedes1(List<Constructor_Programa_academico> listaDias, Context context){
        this.listaDias = listaDias;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dia_programa_academico, viewGroup, false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the place name is shown, even though the shared layout's view is named for a day.
        holder.txtV_sede.setText(listaDias.get(position).getSede());
    }
    @Override
    public int getItemCount() {
        return listaDias.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txtV_sede;
        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            // itemView is the view just passed to super.
            txtV_sede = (TextView) itemView.findViewById(R.id.itemDia);
        }
        @Override
        public void onClick(View view) {
            // The tapped item is looked up again by its current adapter position, so the extras
            // match the row as it is now.
            Intent pass = new Intent(context, Vuelos_dias2.class);
            // The receiving screen reads "id" for the integer id and "titulo" for the place name
            // shown as its title.
            pass.putExtra("id", listaDias.get(getAdapterPosition()).getIdDia());
            pass.putExtra("titulo", listaDias.get(getAdapterPosition()).getSede());

            context.startActivity(pass);
        }
    }
}
