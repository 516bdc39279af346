/*
 * Lists countries, each row showing a country name and a flag image, and opens a screen of that
 * country's speakers when a row is tapped. onBindViewHolder sets the name and loads the image with
 * Picasso from the server's base address. Each ViewHolder listens for taps on its whole row, then
 * passes that row's country id and name to Ponentes_porPais.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Ponentes_info.Ponentes_porPais;
import mx.pellevio.lion.com.grupodestinos.R;

public class Pais_Ponente_Adapter  extends RecyclerView.Adapter<Pais_Ponente_Adapter.ViewHolder> {

    int selectedPosition=-1;
    private List<Pais_Ponente_Constructor> mensajeDeTextos;
    private Context context;

    public Pais_Ponente_Adapter(List<Pais_Ponente_Constructor> mensajeDeTextos, Context context){
        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ponentes_pais, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

            viewHolder.nombrepais.setText(mensajeDeTextos.get(i).getPais());
            System.out.println("Imagenes de paises: " + mensajeDeTextos.get(i).getImg());
            // An empty or null image path makes the flag INVISIBLE, which, unlike GONE, still
            // reserves its space in the row. The empty test can come first because Objects.equals
            // tolerates null.
            if(Objects.equals(mensajeDeTextos.get(i).getImg(), "") || mensajeDeTextos.get(i).getImg() == null){
                    viewHolder.imgpa.setVisibility(View.INVISIBLE);
            }else{
                // Visibility is restored because a recycled row may carry the hidden state of an
                // earlier entry.
                viewHolder.imgpa.setVisibility(View.VISIBLE);
                // The stored path is appended directly to the host with no separator. For example,
                // "/img/mx.png" is loaded from the host followed by "/img/mx.png".
                Picasso.with(context).load("https://app-host.example" + mensajeDeTextos.get(i).getImg()).into(viewHolder.imgpa);
            }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nombrepais;
        public LinearLayout enter;
        public ImageView imgpa;
        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            nombrepais = (TextView) itemView.findViewById(R.id.nombre_pais_ponente);
            enter = (LinearLayout) itemView.findViewById(R.id.linearLayout_bandera_pais);
            imgpa = (ImageView) itemView.findViewById(R.id.img_pais_ponente);
        }

        @Override
        public void onClick(View view) {

                Intent pass = new Intent(context, Ponentes_porPais.class);
                // getAdapterPosition gives the row's index in the list at tap time, which can
                // differ from the index it had when bound. "id" and "titulo" are the keys under
                // which the next screen receives the values.
                pass.putExtra("id", mensajeDeTextos.get(getAdapterPosition()).getIdpais());
                pass.putExtra("titulo", mensajeDeTextos.get(getAdapterPosition()).getPais());
                context.startActivity(pass);

        }
    }
}
