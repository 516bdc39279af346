/*
 * Shows gallery pictures, one row per Galeria_constructor entry, each row holding a single image.
 * The RecyclerView asks getItemCount for the size, inflates rows in onCreateViewHolder and fills
 * them in onBindViewHolder, which loads the entry's picture with Picasso from the server's Mobile
 * folder.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import mx.pellevio.lion.com.grupodestinos.R;

public class Galeria_Adapter extends RecyclerView.Adapter<Galeria_Adapter.ViewHolder> {

    private List<Galeria_constructor> mensajeDeTextos;
    private Context context;

    public Galeria_Adapter(List<Galeria_constructor> mensajeDeTextos, Context context){

        this.mensajeDeTextos = mensajeDeTextos;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return mensajeDeTextos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diseno_galerias_fotos, viewGroup, false);
        return new ViewHolder(v);
        
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // An empty or null path hides the image with GONE, so the row takes no space. The empty
        // test can come first because Objects.equals accepts null.
        if (Objects.equals(mensajeDeTextos.get(i).getDireccion(), "") || mensajeDeTextos.get(i).getDireccion() == null) {

            viewHolder.imp.setVisibility(View.GONE);

        } else {

            // Visibility is set again because a recycled row may still be hidden from an earlier
            // entry with no path.
            viewHolder.imp.setVisibility(View.VISIBLE);

            // The stored path is appended right after "Mobile/", and every picture is scaled to
            // 889 by 600 pixels.
            Picasso.with(context).load("https://app-host.example/Mobile/" + mensajeDeTextos.get(i).getDireccion()).resize(889,600).into(viewHolder.imp);

        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        ImageView imp;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            imp = (ImageView) itemView.findViewById(R.id.imagen_galeria);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
