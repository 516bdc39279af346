/*
 * Home menu fragment with four buttons. Two of them swap a new fragment into the
 * R.id.Fragment_Container_ML container, push the change onto the back stack, and update the host's
 * toolbar title and drawer-arrow colour. The other two hand off to liveChat and
 * votacionElectronica on the host. Every handler casts getActivity() to MainActivity and uses its
 * toolbar and toggle fields, so this fragment works only inside that activity.
 */
package mx.pellevio.lion.com.grupodestinos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripcion;

public class Fragment_main extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public Fragment_main() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view1 = inflater.inflate(R.layout.fragment_fragment_main, container, false);

        Button mpProgramAcadem = (Button) view1.findViewById(R.id.mpPrograma);
        mpProgramAcadem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Programa_academico2 fragmen_programaAcade = new Programa_academico2();
                // addToBackStack(null) lets Back pop the new fragment and bring this menu back
                // into the container.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Fragment_Container_ML, fragmen_programaAcade).addToBackStack(null).commit();

                ((MainActivity) getActivity()).toolbar.setTitle("PROGRAMA ACADÉMICO");
                ((MainActivity)getActivity()).toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
            }
        });

        Button mpInscripcion = (Button) view1.findViewById(R.id.mpInscrip);
        mpInscripcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Inscripcion fragment_inscripcion = new Inscripcion();
                // Same pattern as the academic programme button: a fresh fragment each tap,
                // replaced into the shared container and added to the back stack.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Fragment_Container_ML, fragment_inscripcion).addToBackStack(null).commit();

                ((MainActivity) getActivity()).toolbar.setTitle("INSCRIPCIONES");
                ((MainActivity)getActivity()).toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.blanco));
            }
        });

        // The live chat and voting buttons change no fragment here; all their behaviour lives in
        // the MainActivity methods they call.
        Button mpLiveChat = (Button) view1.findViewById(R.id.mpChat);
        mpLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).liveChat();
            }
        });

        Button mpVotacion = (Button) view1.findViewById(R.id.mpVotacion);
        mpVotacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).votacionElectronica();
            }
        });


        return view1;
    }

}
