/*
 * Shows the user gallery as a two-column grid of images and offers a button that opens
 * Subir_Imagen_BD to add a photo. onCreateView prepares an empty list and its Galeria_Adapter,
 * then calls getGaleri. getGaleri posts idpost 0 through the shared VolleyRP queue. On status 1,
 * each entry's dirImg becomes one item through CreateMensaje. Other statuses only show a toast,
 * while parse failures and Volley errors go back to MainActivity and finish the host activity.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mx.pellevio.lion.com.grupodestinos.MainActivity;
import mx.pellevio.lion.com.grupodestinos.R;
import mx.pellevio.lion.com.grupodestinos.Subir_Imagen_BD;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Galeria_Adapter;
import mx.pellevio.lion.com.grupodestinos.Utilidades.Galeria_constructor;
import mx.pellevio.lion.com.grupodestinos.VolleyRP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Galeria extends Fragment {
    //relación de recycler view y objetos
    private RecyclerView rv;
    /**
     * Request queue taken from the VolleyRP singleton each time getGaleri runs.
     */
    private RequestQueue mRequest;
    /**
     * Loading spinner. On success it is hidden 5 seconds after the items are added, and it is
     * hidden at once on failure.
     */
    ProgressBar charge;
    private LinearLayoutManager layoutManager;
    private Galeria_Adapter adapter;
    /**
     * Backing list passed to the adapter. CreateMensaje appends to it and then notifies the
     * adapter.
     */
    private List<Galeria_constructor> mensajeDeTextos;
    //volley
    private VolleyRP volley;
    Button tomarfoto,selecimg;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_galeria, container, false);
        charge=view.findViewById(R.id.progressgaleri);
        //relación de recycler view
        mensajeDeTextos = new ArrayList<>();

        rv = (RecyclerView) view.findViewById(R.id.reciclergaleria);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Images are laid out two per row, so 5 images fill three rows, with the last row holding
        // one image.
        rv.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        adapter = new Galeria_Adapter(mensajeDeTextos, this.getContext());
        rv.setAdapter(adapter);

        // The list and adapter already exist here, so the callback can append to them whenever the
        // response arrives.
        getGaleri();
        tomarfoto=(Button) view.findViewById(R.id.btn_tomarFoto);
        // The button only opens the upload screen. The grid is filled only by the getGaleri call
        // made from onCreateView.
        tomarfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent subirImg=new Intent(Galeria.this.getContext(), Subir_Imagen_BD.class);
                startActivity(subirImg);
            }
        });

        return view;
    }

    /**
     * Wraps one image path in a Galeria_constructor item and refreshes the whole grid, once per
     * image.
     */
    public void CreateMensaje(String img){
        Galeria_constructor mensajeDeTextoAuxiliar = new Galeria_constructor();
        mensajeDeTextoAuxiliar.setDireccion(img);
        mensajeDeTextos.add(mensajeDeTextoAuxiliar);
        adapter.notifyDataSetChanged();
    }
    /**
     * Queues the gallery request. The list is filled later by the listener, not by this method.
     */
    public void getGaleri() {
        charge.setVisibility(View.VISIBLE);
        volley = VolleyRP.getInstance(getContext());
        mRequest = volley.getRequestQueue();
        HashMap<String, String> hashMapToken = new HashMap<>();
        // The body sent is {"idpost":"0"}, with the value as a string because the map holds
        // strings.
        hashMapToken.put("idpost", String.valueOf(0));
        //la informacion que se envia se puede ver en logcat con la etiqueta data antes_gale
        Log.e("data antes_gale", new JSONObject(hashMapToken).toString());
        final JsonObjectRequest solicitud = new JsonObjectRequest(Request.Method.POST, "https://api.example:443/Mobile/phps/galeriausuario.php",
                new JSONObject(hashMapToken), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject datos) {
                // Without this check, getActivity() and getContext() below could be null after the
                // user leaves the screen.
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                //la informacion que se recibe se puede ver en logcat con la etiqueta datos desp_gale
                Log.e("datos desp_gale", datos.toString());
                try {
                    int estado = datos.getInt("status");

                    // status 1 is the only case that reads the datos array. A missing or
                    // non-numeric status throws into the catch block.
                    if(estado == 1){

                        JSONArray array = datos.getJSONArray("datos");
                        //agrega cada imagen recibida a la lista
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            CreateMensaje(obj.getString("dirImg"));
                        }
                        // The Handler is created on the thread running this listener and hides the
                        // spinner 5 seconds later, whether or not the images have finished
                        // drawing.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                charge.setVisibility(View.GONE);
                            }
                        }, 5000);
                    }
                    else{
                        // With no images the user stays on the gallery, and only a toast explains
                        // the empty grid.
                        charge.setVisibility(View.GONE);
                        Toast.makeText(Galeria.this.getContext(),"Por el momento no hay imagenes para mostrar",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A malformed response is treated like a connection failure: the user sees the
                    // same message and returns to MainActivity.
                    System.out.println("Error en galeria: "+e);
                    charge.setVisibility(View.GONE);
                    Toast.makeText(Galeria.this.getContext(),"Revise su conexión a internet e intente nuevamente",Toast.LENGTH_LONG).show();
                    //regresa a la actividad principal
                    Intent mainAc=new Intent(Galeria.this.getContext(), MainActivity.class);
                    startActivity(mainAc);
                    getActivity().finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same guard as the success listener, because this listener also calls
                // getActivity().
                if (!isAdded()) return; //la pantalla ya se cerró antes de la respuesta
                Toast.makeText(Galeria.this.getContext(),"Revise su conexión a internet e intente nuevamente",Toast.LENGTH_LONG).show();
                //regresa a la actividad principal
                Intent mainAc=new Intent(Galeria.this.getContext(), MainActivity.class);
                // Opening MainActivity and then finishing the host activity replaces the current
                // screen with the main one.
                startActivity(mainAc);
                getActivity().finish();
                charge.setVisibility(View.GONE);
                Log.d("string00", "Error Volley: " + error.getMessage());
            }
        });
        // Hands the request and its queue to VolleyRP's helper, using the fragment's context.
        VolleyRP.addToQueue(solicitud,mRequest,this.getContext(),volley);
    }

}
