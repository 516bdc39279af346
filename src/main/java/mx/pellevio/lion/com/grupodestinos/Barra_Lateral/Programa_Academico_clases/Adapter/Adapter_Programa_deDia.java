/*
 * Lists the talks of one day, each row showing the talk title, the speaker's first and last name
 * joined by a space, and the start and end times. Tapping a row opens Programa_Academico_Detalle
 * and hands it the talk title, both times with a display label, and the ids of the talk and of the
 * speaker. The list passed to the constructor is the only data source, and binding and clicks both
 * index into it by position.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_Detalle;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_deDia;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Adapter que muestra el programa academico por día
 */
public class Adapter_Programa_deDia extends RecyclerView.Adapter<Adapter_Programa_deDia.ViewHolder> {

    private List<Constructor_Programa_deDia> mensajeDeTextos;
    private Context context;
    private RelativeLayout.LayoutParams linearParams;
    int selectedPosition;

    public Adapter_Programa_deDia(List<Constructor_Programa_deDia> l, Context c)
    {
        mensajeDeTextos=l;
        context = c;
    }

    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public Adapter_Programa_deDia.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows use detalle_programa_academico1, and the holder finds its TituloPonencia,
        // NombrePonente, TxtHoraInicio and TxtHoraFin views once.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detalle_programa_academico1, parent, false);
        return new Adapter_Programa_deDia.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Adapter_Programa_deDia.ViewHolder vista_holder, final int position) {

        vista_holder.TituloPonencia.setText(mensajeDeTextos.get(position).getNombrePonencia());
        // String concatenation turns a null first or last name into the text null, so a missing
        // last name shows as the first name followed by the word null.
        vista_holder.NombrePonente.setText(mensajeDeTextos.get(position).getNombrePonente()+" "+mensajeDeTextos.get(position).getApellidoPonente());
        vista_holder.HoraInicio.setText(mensajeDeTextos.get(position).getHoraInicio());
        vista_holder.HoraFin.setText(mensajeDeTextos.get(position).getHoraFin());

    }
    /**
     * Clase ViewHolder que determina los objetos a trabajar
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These views are found once in the constructor, so each bind only sets text and does no
         * view search.
         */
        TextView TituloPonencia,NombrePonente,HoraInicio,HoraFin;
        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and its clicks go to onClick below.
            itemView.setOnClickListener(this);

            TituloPonencia=(TextView)itemView.findViewById(R.id.TituloPonencia);
            NombrePonente=(TextView)itemView.findViewById(R.id.NombrePonente);
            HoraInicio=(TextView)itemView.findViewById(R.id.TxtHoraInicio);
            HoraFin=(TextView)itemView.findViewById(R.id.TxtHoraFin);




        }

        /**
         * Listener de la vista
         * @param view
         */
        @Override
        public void onClick(View view) {
            System.out.println("--------------------ventana 2------------------");
            System.out.println("idAgenda: "+mensajeDeTextos.get(getAdapterPosition()).getIdPonenciaDia());
            System.out.println("id ponente: "+mensajeDeTextos.get(getAdapterPosition()).getIdPonenteDia());
            Intent pass = new Intent(context, Programa_Academico_Detalle.class);
            pass.putExtra("titulo", mensajeDeTextos.get(getAdapterPosition()).getNombrePonencia());
            // The times are sent with a label in front, so a start time of 10:00 arrives as
            // Inicio: 10:00, while the row itself shows the bare value.
            pass.putExtra("Horario_inicio","Inicio: "
                    +mensajeDeTextos.get(getAdapterPosition()).getHoraInicio());
            pass.putExtra("Horario_fin","Fin: "
                    +mensajeDeTextos.get(getAdapterPosition()).getHoraFin());
            // idAgenda carries the talk id and idPonente the speaker id; these keys are what the
            // detail screen receives, alongside titulo and the two labelled times.
            pass.putExtra("idAgenda", mensajeDeTextos.get(getAdapterPosition()).getIdPonenciaDia());
            pass.putExtra("idPonente", mensajeDeTextos.get(getAdapterPosition()).getIdPonenteDia());
            context.startActivity(pass);

        }
    }
}
