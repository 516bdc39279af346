/*
 * Lists speakers, each row showing a full name, a place and a photo, and opens a detail screen for
 * the tapped speaker. onBindViewHolder builds the name from first name and surname, loads the
 * photo with Picasso from the server's Mobile path and sets the place text. Each ViewHolder
 * listens for taps on its whole row and passes id, name, photo path and place to
 * Informacion_completa_ponente.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import mx.pellevio.lion.com.grupodestinos.Informacion_completa_ponente;
import mx.pellevio.lion.com.grupodestinos.R;

public class Ponentes_Pais_Adapter  extends RecyclerView.Adapter<Ponentes_Pais_Adapter.ViewHolder> {

    private RelativeLayout.LayoutParams linearParams;
    private List<Ponentes_Pais_Constructor> mensajeDeTextos;
    private Context context;

    public Ponentes_Pais_Adapter(List<Ponentes_Pais_Constructor> mensajeDeTextos, Context context){
        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diseno_ponentes, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Name and surname are joined with one space. A null part would appear as the text "null",
        // as Java string concatenation does.
        viewHolder.nombre.setText(mensajeDeTextos.get(i).getNombre() + " " + mensajeDeTextos.get(i).getApellido());
        System.out.println("Datos de imagen: " + mensajeDeTextos.get(i).getFoto());
        // An empty or null photo path shows a short toast and makes the image INVISIBLE, keeping
        // its space. The empty test comes first since Objects.equals tolerates null.
        if (Objects.equals(mensajeDeTextos.get(i).getFoto(), "") || mensajeDeTextos.get(i).getFoto() == null) {

            Toast.makeText(context,"entro no",Toast.LENGTH_SHORT).show();

            viewHolder.imp.setVisibility(View.INVISIBLE);

        } else {
            // Visibility is restored because a recycled row may still be hidden from an earlier
            // entry.
            viewHolder.imp.setVisibility(View.VISIBLE);
            // The photo path is appended right after "Mobile" with no separator added.
            Picasso.with(context).load("https://app-host.example/Mobile" + mensajeDeTextos.get(i).getFoto()).into(viewHolder.imp);
        }

        viewHolder.pais.setText(mensajeDeTextos.get(i).getLugar());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView nombre;
        TextView pais;
        ImageView imp;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            nombre = (TextView) itemView.findViewById(R.id.nombre_ponente);
            pais = (TextView) itemView.findViewById(R.id.pais_ponente);
            imp = (ImageView) itemView.findViewById(R.id.img_ponente);

        }
        @Override
        public void onClick(View view) {
                Intent pass = new Intent(context, Informacion_completa_ponente.class);
                // The extras are read from the list at the row's adapter position at tap time. The
                // name extra uses the same joined form shown in the row, and "foto" carries the
                // raw stored path rather than the full address.
                pass.putExtra("id", mensajeDeTextos.get(getAdapterPosition()).getIdp());
                pass.putExtra("nombre", mensajeDeTextos.get(getAdapterPosition()).getNombre() + " " + mensajeDeTextos.get(getAdapterPosition()).getApellido());
                pass.putExtra("foto", mensajeDeTextos.get(getAdapterPosition()).getFoto());
                pass.putExtra("lugar", mensajeDeTextos.get(getAdapterPosition()).getLugar());
                context.startActivity(pass);
        }
    }
}
