/*
 * Binds Constructor_vuelos_Detalle items into item_detalles_vuelos rows. The flight number,
 * destination, pick-up, departure and arrival strings are set as they are, with no formatting. The
 * observations block is collapsed when the observation text is "null" or empty. Each bind prints
 * the observation to standard output, which on Android appears in logcat. Taps on a row do
 * nothing.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_vuelos_Detalle extends RecyclerView.Adapter<Adapter_vuelos_Detalle.ViewHolder>{

    private List<Constructor_vuelos_Detalle> mensajeDeTextos;
    private Context context;
    private RelativeLayout.LayoutParams linearParams;
    int selectedPosition;

    public Adapter_vuelos_Detalle(List<Constructor_vuelos_Detalle> mensajeDeTextos, Context context){
        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // The list is not copied, so it must be non-null and the caller must notify the adapter
        // after changing it.
        return mensajeDeTextos.size();
    }
    @Override
    public Adapter_vuelos_Detalle.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detalles_vuelos, viewGroup, false);
        return new Adapter_vuelos_Detalle.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final Adapter_vuelos_Detalle.ViewHolder holder, final int position) {

        holder.txtvVuelo.setText(mensajeDeTextos.get(position).getNumVuelo());
        holder.txtvDestino.setText(mensajeDeTextos.get(position).getDestino_vuelo());
        holder.txtvPickUp.setText(mensajeDeTextos.get(position).getPickUp());
        holder.txtvHrsSalida.setText(mensajeDeTextos.get(position).getHrsSalida());
        // The getter is spelled with three l's in the model class.
        holder.txtvHrsLlegada.setText(mensajeDeTextos.get(position).getHrsLllegada());

        // The whole LinearLayout is toggled, so the label and the text inside it hide and show
        // together. A null observation would throw here, so the model must hold a string, even
        // "null", before binding.
        if (mensajeDeTextos.get(position).getObservaciones_Vuelos().equals("null") || mensajeDeTextos.get(position).getObservaciones_Vuelos().equals("")) {
            holder.LinearLayoutObservaciones.setVisibility(View.GONE);
            System.out.println("*tiene nulo " + mensajeDeTextos.get(position).getObservaciones_Vuelos());
        } else {
            System.out.println("**no tiene nulo " + mensajeDeTextos.get(position).getObservaciones_Vuelos());
            // VISIBLE is set again because a recycled holder may have been collapsed for an
            // earlier row.
            holder.LinearLayoutObservaciones.setVisibility(View.VISIBLE);
            // The text is only set in this branch. A collapsed row keeps its old text, but it
            // cannot be seen.
            holder.txtvObservcacionVuelo.setText(mensajeDeTextos.get(position).getObservaciones_Vuelos());

        }

    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtvVuelo, txtvDestino, txtvPickUp, txtvHrsSalida, txtvHrsLlegada, EtiquetaObservacionDetalle, txtvObservcacionVuelo;
        LinearLayout LinearLayoutObservaciones;
        public ViewHolder(View v) {
            super(v);
            // The click listener is attached, but onClick is empty.
            v.setOnClickListener(this);
            txtvVuelo = (TextView)v.findViewById(R.id.TvVuelo);
            txtvDestino = (TextView)v.findViewById(R.id.TvDestinoVuelo);
            txtvPickUp = (TextView)v.findViewById(R.id.TvPickUp);
            txtvHrsSalida = (TextView)v.findViewById(R.id.TvHorarioSalidaV);
            txtvHrsLlegada = (TextView)v.findViewById(R.id.TvHorarioLllegadaV);
            EtiquetaObservacionDetalle = (TextView)v.findViewById(R.id.etiquetaObserVuelo);
            txtvObservcacionVuelo = (TextView)v.findViewById(R.id.TvObservacionesVuelo);
            LinearLayoutObservaciones = (LinearLayout) v.findViewById(R.id.LineasObservacionesVuelos);

        }
        @Override
        public void onClick(View view) {
        }
    }
}
