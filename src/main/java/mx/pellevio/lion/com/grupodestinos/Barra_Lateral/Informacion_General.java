/*
 * Builds a menu of four buttons, each starting its own information activity: Info_Sede,
 * Info_Housing, Info_DatosInteres or Info_Traslados_IH. onCreateView inflates the layout and wires
 * every button through abrirAlPulsar before returning the view.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_DatosInteres;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Housing;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Sede;
import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Informacion_Gral.Info_Traslados_IH;
import mx.pellevio.lion.com.grupodestinos.R;

/**
 * Menú de información general: un botón por cada pantalla de información.
 */
public class Informacion_General extends Fragment {

    public Informacion_General() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_informacion_general, container, false);
        // Each call binds one button id to one activity class, so adding a screen means one more
        // button in fragment_informacion_general and one more call here.
        abrirAlPulsar(view, R.id.btnSede, Info_Sede.class);
        abrirAlPulsar(view, R.id.btnHousing, Info_Housing.class);
        abrirAlPulsar(view, R.id.btnDatosInteres, Info_DatosInteres.class);
        abrirAlPulsar(view, R.id.btnTraslados, Info_Traslados_IH.class);
        return view;
    }

    //el boton abre su pantalla de informacion
    private void abrirAlPulsar(View view, int idBoton, final Class<?> pantalla) {
        // The id is looked up in the inflated view, not the activity, so it must exist in this
        // fragment's layout.
        view.findViewById(idBoton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is final so the listener can use it; getContext() supplies the context
                // at tap time.
                startActivity(new Intent(getContext(), pantalla));
            }
        });
    }
}
