/*
 * Shows transfer rows from a list of Constructor_traslados in a RecyclerView. Each row inflates
 * item_traslados_inter_hotel and binds the origin, the destination and an "hrs." time range from
 * the item at that position. The observation label and text are shown only when the item has an
 * observation. The list is kept as passed, not copied, so the caller must notify the adapter after
 * changing it.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Traslados_clases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_traslados_detalle extends RecyclerView.Adapter<Adapter_traslados_detalle.ViewHolder>{

    private List<Constructor_traslados> mensajeDeTextos;
    private Context context;
    private RelativeLayout.LayoutParams linearParams;
    int selectedPosition;

    public Adapter_traslados_detalle(List<Constructor_traslados> mensajeDeTextos, Context context){
        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // A null list passed to the constructor fails here, the first time the RecyclerView asks
        // for the size.
        return mensajeDeTextos.size();
    }
    @Override
    public Adapter_traslados_detalle.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout params from the XML apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_traslados_inter_hotel, viewGroup, false);
        return new Adapter_traslados_detalle.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final Adapter_traslados_detalle.ViewHolder holder, final int position) {

        holder.Origen.setText(mensajeDeTextos.get(position).getOrigen());
        holder.Destino.setText(mensajeDeTextos.get(position).getDestino());
        // The start and end strings are joined as they are, for example "08:00" and "09:30" give
        // "08:00 hrs. - 09:30 hrs.".
        holder.Horario.setText(mensajeDeTextos.get(position).getHrsInicio() + " hrs. - " + mensajeDeTextos.get(position).getHrsFin() + " hrs.");
        // The literal text "null" is treated like an empty observation. An actual null reference
        // would throw here, because equals is called on it.
        if (mensajeDeTextos.get(position).getObservaciones().equals("null") || mensajeDeTextos.get(position).getObservaciones().equals("")) {
            holder.Observaciones.setVisibility(View.GONE);
            holder.etiquetaObservaciones.setVisibility(View.GONE);
        } else {
            // Visibility is reset to VISIBLE on every bind because holders are recycled: a row
            // hidden for an earlier item would otherwise stay hidden.
            holder.Observaciones.setVisibility(View.VISIBLE);
            holder.etiquetaObservaciones.setVisibility(View.VISIBLE);
            holder.Observaciones.setText(mensajeDeTextos.get(position).getObservaciones());

        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView Origen, Destino, Horario, Observaciones, etiquetaObservaciones;
        public ViewHolder(View v) {
            super(v);
            // The holder is registered as the click listener, but onClick does nothing, so taps
            // have no effect.
            v.setOnClickListener(this);
            Origen = (TextView)v.findViewById(R.id.TvOrigen);
            Destino = (TextView)v.findViewById(R.id.TvDestino);
            Horario = (TextView)v.findViewById(R.id.TvHorario);
            Observaciones = (TextView)v.findViewById(R.id.TvObservaciones);
            etiquetaObservaciones = (TextView)v.findViewById(R.id.etiquetaObser);
        }
        @Override
        public void onClick(View view) {

        }
    }
}
