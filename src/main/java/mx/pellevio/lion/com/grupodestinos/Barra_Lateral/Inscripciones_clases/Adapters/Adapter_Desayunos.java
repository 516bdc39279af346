/*
 * Displays a list of Constructor_talleres_Desayunos items in a RecyclerView, one
 * item_tallerdesayuno row per entry, and opens Clase_Inscripciones when a row's button area is
 * tapped. The caller supplies the list and a Context at construction. The adapter keeps that list
 * reference and reads it on every count, bind and click. onCreateViewHolder inflates a row, and
 * ViewHolder looks up its views once. onBindViewHolder then fills the views and attaches a click
 * handler that sends the item's agenda id, this adapter's tipoAgenda of 2, and the stored name and
 * email as extras.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Clase_Inscripciones;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Constructors.Constructor_talleres_Desayunos;
import mx.pellevio.lion.com.grupodestinos.R;

public class Adapter_Desayunos extends RecyclerView.Adapter<Adapter_Desayunos.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear here only
     * after the adapter is notified.
     */
    private List<Constructor_talleres_Desayunos> mensajeDeTextos;
    private Context context;
    int selectedPosition;
    /**
     * Sent as the tipoAgenda extra on every click from this adapter; Adapter_talleres sends 1 to
     * the same screen under the same key.
     */
    int tipoAgenda = 2;

    public Adapter_Desayunos(List<Constructor_talleres_Desayunos> ListaDias, Context context){
        mensajeDeTextos = ListaDias;
        this.context=context;

    }

    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public Adapter_Desayunos.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tallerdesayuno, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.Fecha.setText(mensajeDeTextos.get(position).getFecha());
        // Both times go into one line, e.g. start 09:00 and end 10:30 give "Inicio: 09:00    Fin:
        // 10:30".
        holder.Hora.setText("Inicio: "+mensajeDeTextos.get(position).getHrsInicio()+ "    Fin: "+mensajeDeTextos.get(position).getHrsFin());
        holder.nomPonencia.setText(mensajeDeTextos.get(position).getNomPonencia());
        holder.NombrePonente.setText(mensajeDeTextos.get(position).getNomPonente()+" "+mensajeDeTextos.get(position).getAppPonente());
        // CupoTaller is a String and is shown as is with a suffix, so "15" reads "15 lugares
        // disponibles".
        holder.LugaresDisponibles.setText(mensajeDeTextos.get(position).getCupoTaller()+" lugares disponibles");


        // A new listener is created on each bind and reads the item at the bind-time position, so
        // it relies on rows being rebound whenever the list changes.
        holder.LinearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("pulsado sss");
                Intent IntAdapDesayunos = new Intent(context, Clase_Inscripciones.class);
                // Lets startActivity succeed when context is not an Activity, since Android
                // requires a new-task flag to start an activity from a non-Activity Context.
                IntAdapDesayunos.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntAdapDesayunos.putExtra("idAgenda",mensajeDeTextos.get(position).getIdAgenda());
                IntAdapDesayunos.putExtra("tipoAgenda", tipoAgenda);
                IntAdapDesayunos.putExtra("Nombre", mensajeDeTextos.get(position).getNombreInsert());
                IntAdapDesayunos.putExtra("Correo-eMail", mensajeDeTextos.get(position).getCorreoInset());
                context.startActivity(IntAdapDesayunos);

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView Fecha;
        TextView Hora;
        TextView nomPonencia;
        TextView NombrePonente,LugaresDisponibles;
        LinearLayout LinearButton;

        public ViewHolder(View v) {
            super(v);

            Fecha = (TextView) v.findViewById(R.id.Fecha_TD);
            Hora = (TextView) v.findViewById(R.id.Hora_TD);
            nomPonencia = (TextView) v.findViewById(R.id.NombreEvento);
            NombrePonente = (TextView) v.findViewById(R.id.NomPonente_TD);
            LugaresDisponibles = (TextView) v.findViewById(R.id.LugaresDisponibles);
            LinearButton=(LinearLayout) v.findViewById(R.id.linearLayoutOro);

        }

        @Override
        public void onClick(View view) {
            System.out.println("pulsadoooooo");
        }
    }
}
