/*
 * Uses the same row layout and binding as Adapter_Desayunos for a list of
 * Constructor_talleres_Desayunos entries, but every tap it forwards to Clase_Inscripciones carries
 * tipoAgenda 1. The list and Context come from the constructor, and the list is read live by
 * getItemCount, onBindViewHolder and the click handler. ViewHolder finds the row's text views and
 * the linearLayoutOro container once. Each bind writes the date, time range, talk, speaker and
 * remaining places, then installs a listener on that container that builds the Intent from the
 * bound item.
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

public class Adapter_talleres extends RecyclerView.Adapter<Adapter_talleres.ViewHolder>
{
    private List<Constructor_talleres_Desayunos> mensajeDeTextos;
    private Context context;
    int selectedPosition;
    /**
     * Separates this list's sign-ups from those of Adapter_Desayunos, which sends 2 under the same
     * extra key.
     */
    int tipoAgenda = 1;

    public Adapter_talleres(List<Constructor_talleres_Desayunos> mensajeDeTextos, Context context) {
        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;
    }

    public int getItemCount()
    {
        return mensajeDeTextos.size();
    }

    @Override
    public Adapter_talleres.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tallerdesayuno, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        holder.Fecha.setText(mensajeDeTextos.get(position).getFecha());
        holder.Hora.setText("Inicio: "+mensajeDeTextos.get(position).getHrsInicio()+ "    Fin: "+mensajeDeTextos.get(position).getHrsFin());
        holder.nomPonencia.setText(mensajeDeTextos.get(position).getNomPonencia());
        holder.NombrePonente.setText(mensajeDeTextos.get(position).getNomPonente()+" "+mensajeDeTextos.get(position).getAppPonente());
        // Joins NomPonente and AppPonente with a space; string concatenation prints a null part as
        // "null".
        holder.LugaresDisponibles.setText(mensajeDeTextos.get(position).getCupoTaller()+" lugares disponibles");

        // Only the linearLayoutOro container opens the sign-up screen; taps it handles never reach
        // the row-level listener.
        holder.LinearCupos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent IntAdapTalleres = new Intent(context, Clase_Inscripciones.class);
                // Lets startActivity run from a Context that is not an Activity.
                IntAdapTalleres.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Reads the item at the position captured when this row was bound, so the extras
                // match the row only while the list order is unchanged since that bind.
                IntAdapTalleres.putExtra("idAgenda",mensajeDeTextos.get(position).getIdAgenda());
                IntAdapTalleres.putExtra("tipoAgenda", tipoAgenda);
                IntAdapTalleres.putExtra("Nombre", mensajeDeTextos.get(position).getNombreInsert());
                IntAdapTalleres.putExtra("Correo-eMail", mensajeDeTextos.get(position).getCorreoInset());

                context.startActivity(IntAdapTalleres);

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView Fecha;
        TextView Hora;
        TextView nomPonencia;
        TextView NombrePonente,LugaresDisponibles;
        LinearLayout LinearCupos;

        public ViewHolder(View v) {
            super(v);

            // Makes the holder the whole row's click listener; its onClick body is empty, so taps
            // outside the container have no effect.
            v.setOnClickListener(this);
            Fecha = (TextView) v.findViewById(R.id.Fecha_TD);
            Hora = (TextView) v.findViewById(R.id.Hora_TD);
            nomPonencia = (TextView) v.findViewById(R.id.NombreEvento);
            NombrePonente = (TextView) v.findViewById(R.id.NomPonente_TD);
            LugaresDisponibles = (TextView) v.findViewById(R.id.LugaresDisponibles);
            LinearCupos=(LinearLayout) v.findViewById(R.id.linearLayoutOro);
        }

        @Override
        public void onClick(View view)
        {
        }

    }
}
