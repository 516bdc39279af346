package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor.Constructor_Programa_Academico_Detalle;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Adapter que muestra el detalle de una ponencia del programa académico
 */
public class Adaptar_Programa_academico_detalle extends RecyclerView.Adapter<Adaptar_Programa_academico_detalle.ViewHolder>{

    /**
     * The list is held by reference, not copied; changes made by the caller show up only after the
     * adapter is notified.
     */
    private List<Constructor_Programa_Academico_Detalle> listaDias;
    private Context context;
    int selectedPosition;

    public Adaptar_Programa_academico_detalle(List<Constructor_Programa_Academico_Detalle> l, Context c)
    {
        listaDias=l;
        context = c;
    }

    /**
     * Función que nos indica cuantos elementos existen en el RecycleView
     * @return Tamaño del ArrayList
     */
    @Override
    public int getItemCount()
    {
        return listaDias.size();
    }

    /**
     * Función que crea el ViewHolder inflando la vista de cada elemento
     * @param parent El padre sobre el cual se diseña
     * @param viewType Tipo de vista
     * @return viewHolder con las vistas del elemento
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_programa__academico__detalle, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Función que obtiene los datos de interés según sea la posición del evento relevante
     * @param holder viewHolder con información del evento
     * @param position Posición del evento
     */
    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {

        System.out.println("Titulo"+listaDias.get(position).getTituloConferencia());
        System.out.println("Horario"+listaDias.get(position).getHorarioConferencia());
        holder.tv_Nombre_doc.setText(listaDias.get(position).getNombre()+" "+listaDias.get(position).getApellido());
        holder.tv_Lugar_dic.setText(listaDias.get(position).getLugar());
        holder.tv_Descrip_doc.setText(listaDias.get(position).getDescripcion());
        // The label is always prefixed, so a null observation shows as "Observaciones: null".
        holder.tv_observaciones_doc.setText("Observaciones: "+listaDias.get(position).getObsevaciones());

    }

    /**
     * Clase ViewHolder que preestablece las vistas con información relevante diseñadas el ViewHolder para usar de una forma más sencilla
     */
    public class ViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView foto;
        /**
         * Only four of these views are looked up in the constructor; the others stay null and must
         * not be used in binding.
         */
        public TextView tv_App_doc,tv_Nombre_doc,tv_Lugar_dic,tv_Descrip_doc,tv_Titulo,tv_Horario;
        public TextView tv_observaciones_doc;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row registers this holder as its click listener, but the handler below does
            // nothing.
            itemView.setOnClickListener(this);

            tv_Nombre_doc= (TextView) itemView.findViewById(R.id.nombre_full_doctor);
            tv_Lugar_dic= (TextView) itemView.findViewById(R.id.pais_full_doctor);
            tv_Descrip_doc=(TextView) itemView.findViewById(R.id.Desc_full_doctor2);
            tv_observaciones_doc=(TextView) itemView.findViewById(R.id.Observaciones_full_doctor) ;
        }

        /**
         * Función que indica que hacer con un evento que fue únicamente presionado por el usuario
         * @param view
         */
        @Override
        public void onClick(View view) {

        }
    }
}
