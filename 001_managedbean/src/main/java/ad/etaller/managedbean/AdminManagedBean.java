/*
 * Backs the user-administration and configuration screens: at construction it looks up the admin
 * and config services and, if that works, fills the user-type select items, the user list and the
 * configuration record. Login sets one of three rights flags from the user's type and marks the
 * session active; logout closes the session through the service, clears these fields and
 * invalidates the HTTP session. User editing takes two steps: preparaUsuari creates or loads the
 * current usuari and sets one mode flag, then altaUsuari, modificacioUsuari or baixaUsuari persist
 * it and reload the list. Actions return "true" or "false" as navigation outcomes and leave
 * feedback in missatgeAvis.
 */
package ad.etaller.managedbean;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Config;
import ad.etaller.server.entity.TipusUsuari;
import ad.etaller.server.entity.Usuari;
import ad.etaller.server.interfaces.AdminService;
import ad.etaller.server.interfaces.ConfigService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBTransactionRolledbackException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

/************************************************************************************************************/
/* AdminManagedBean: bean per a la gestió de l'entitat d'usuaris i configuració de l'aplicació              */
/************************************************************************************************************/
public class AdminManagedBean implements Serializable{

   private static final long serialVersionUID = 5221837251385661809L;

   /**
    * Both service references stay null when the lookup in the constructor fails, and init then
    * stays false.
    */
   private AdminService adminService = null; 
   private ConfigService configService = null;
   
   private Usuari usuari;
   private List<Usuari> usuariList;
   private SelectItem[] tipusUsuariItemList; // select dels tipus d'usuari
   private Config config;
   /**
    * User returned by iniciaSessio; logoutSistema passes it to tancaSessio and then sets it back
    * to null.
    */
   private Usuari usuariLogin;
   private String codiUsuariLogin = "";
   private String contrasenyaUsuariLogin = "";
   /**
    * After loginSistema at most one of the three rights flags is true, chosen from the logged-in
    * user's type.
    */
   private boolean dretsAdmin = false;
   private boolean dretsAdministratiu = false;
   private boolean dretsOperari = false;
   private boolean sessioActiva = false;
   private String modalitatOperacio = "";
   /**
    * Mode flags set by preparaUsuari from the modalitatOperacio parameter (C, U or D);
    * inicialitzaIndicadors clears all three before any is set, so at most one is true.
    */
   private boolean modC = false;
   private boolean modU = false;
   private boolean modD = false;
   
   /**
    * Gates every load method: while false they return at once without calling the services, which
    * would be null.
    */
   private boolean init = false;
    
   /**
    * Feedback text for the page; each action clears it first and fills it from the
    * bundles.Messages bundle on error.
    */
   private String missatgeAvis = "";

   
   /**
    * Constructor del managed bean
    */
   public AdminManagedBean(){
      
      //prepara el jndi
      ControlManagedBean.preparaJndi();
      
      // If either lookup throws, the connection message is kept and all loads are skipped, leaving
      // usuariList, config and tipusUsuariItemList null.
      try{      
         adminService = ControlManagedBean.getAdminServiceEJB();
         configService = ControlManagedBean.getConfigServiceEJB();
      }
      catch (Exception e) {
         
         //si hi ha algún error en la connexió, es visualitza el missatge i es finalitza la inicialització
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorConnexio"); 
         init = false;
         
         return;
      }
      
      // Set only after both services were obtained, so the load calls below query them instead of
      // returning early.
      init = true;
      
      loadTipusUsuariItemList();
      
      loadUsuariList();
      
      loadConfig();
      
   }
   // FUNCIONS LOGIN
   public String loginSistema(){
	   // Rights and the session flag are reset before the attempt, so a failed login never keeps
	   // the rights of an earlier one.
	   missatgeAvis = "";
	   setDretsAdmin(false);
	   setDretsAdministratiu(false);
	   setDretsOperari(false);
	   setSessioActiva(false);
	   
	   try{
		   usuariLogin = adminService.iniciaSessio(codiUsuariLogin, contrasenyaUsuariLogin);
		   if(usuariLogin != null){
			   // Type 0 sets dretsAdmin, 1 dretsAdministratiu and 2 dretsOperari; for example a
			   // user of type 1 ends with only dretsAdministratiu and sessioActiva true, and the
			   // method returns "true".
			   if(usuariLogin.getTipusUsuari() == 0){
				   setDretsAdmin(true);
			   }
			   else if(usuariLogin.getTipusUsuari() == 1){
				   setDretsAdministratiu(true);
			   }
			   else if(usuariLogin.getTipusUsuari() == 2){
				   setDretsOperari(true);
			   }
			   else{
				   // Any other type value is treated like a bad login: no rights are set and the
				   // session stays inactive.
				   missatgeAvis= ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariLoginError");
				   return "false";   
			   }
			   setSessioActiva(true);
			   return "true";
		   } 
		   else{
			   // A null result from iniciaSessio and any exception it throws both give the same
			   // UsuariLoginError message and "false" outcome.
			   missatgeAvis= ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariLoginError");
			   return "false";
		   }   
	   }
	   catch(Exception e){
		   missatgeAvis= ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariLoginError");
		   return "false";
	   }
   }
   
   //mètode per a logout
   public String logoutSistema() throws EtallerException{
	   missatgeAvis = "";
	   // Called before the fields are cleared because it needs usuariLogin; if it throws, the
	   // exception leaves the method and none of the state below is reset.
	   adminService.tancaSessio(usuariLogin);
	   setDretsAdmin(false);
	   setDretsAdministratiu(false);
	   setDretsOperari(false);
	   setSessioActiva(false);
	   usuariLogin = null;
	   codiUsuariLogin = "";
	   contrasenyaUsuariLogin = "";
	   
	   try{
		   // getSession(false) does not create a session; when there is none it returns null,
		   // invalidate then throws, and the catch returns "false" although the bean state was
		   // already cleared.
		   ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext(); 
		   HttpServletRequest request = (HttpServletRequest) ec.getRequest(); 
		   request.getSession(false).invalidate(); 

		   return "true";
	   }
	   catch (Exception e){
		   return "false";
	   }
   }
   //FI FUNCIONS LOGIN
   
   //getters and setters atributs
   public Usuari getUsuari() {
      return usuari;
   }

   
   public void setUsuari(Usuari usuari) {
      this.usuari = usuari;
   }

   
   public List<Usuari> getUsuariList() {
      return usuariList;
   }

   
   public void setUsuariList(List<Usuari> usuariList) {
      this.usuariList = usuariList;
   }

   
   public boolean isModC() {
      return modC;
   }


   
   public boolean isModD() {
      return modD;
   }



   
   public boolean isModU() {
      return modU;
   }


   
   public String getMissatgeAvis() {
      return missatgeAvis;
   }


   
   public void setMissatgeAvis(String missatgeAvis) {
      this.missatgeAvis = missatgeAvis;
   }


   
   public String getModalitatOperacio() {
      return modalitatOperacio;
   }


   /**
    * Funció per a carregar en la propietat usuariList 
    * del managed bean els usuaris obtinguts del sistema
    */
   public String loadUsuariList(){
       
      // Without services the method reports "true" without loading, so the page renders with a
      // null list.
      if (!init)
         return "true";
      
      // Every reload also clears the mode flags, so after any save the form is no longer in
      // create, update or delete mode.
      inicialitzaIndicadors(); 
      
      try{
         usuariList = adminService.llistaUsuaris();  
         return "true";         
      }
      catch (Exception ex) {
         missatgeAvis =ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");         
         return "false";
      }

   }

   /**
    * Funció per a carregar en la propietat config 
    * del managed bean el registre obtingut de BBDD
    */    
   private String loadConfig() {
      
      if (!init)
         return "true";
      
      inicialitzaIndicadors(); 
      
      try{
         // Loads the configuration row with id 1; modificacioConfig later writes this same object
         // back.
         config = configService.recercaPerId(1);
         return "true";         
      }
      catch (Exception ex) {
         missatgeAvis =ControlManagedBean.obtenirMissatge("bundles.Messages", "ParametresDadesNoTrobat");         
         return "false";
      }
      
   }

   /**
    * Funció per a carregar la llista de tipus d'usuari en el control select
    */       
   private void loadTipusUsuariItemList() {
      
      if (!init)
         return;       
      
      List<TipusUsuari> tipusUsuariList = null;
      
      try{
         
         //es realitza l'accés a BBDD mitjançant el bean 
         tipusUsuariList = adminService.llistaTipusUsuari();
         
         //es converteix la llista a un array de SelectItem
         tipusUsuariItemList = new SelectItem[tipusUsuariList.size()];
         
         // Each type becomes a SelectItem whose value is the id as a String and whose label is the
         // trimmed description, e.g. id 2 with description " Foo " gives value "2" and label
         // "Foo".
         for(int i = 0; i < tipusUsuariList.size(); i++) {
            
            tipusUsuariItemList[i] = new SelectItem();
            tipusUsuariItemList[i].setValue(tipusUsuariList.get(i).getId().toString());
            tipusUsuariItemList[i].setLabel(tipusUsuariList.get(i).getDescTipusUsuari().trim());


         } 
      }
      catch (Exception ex) {
         // The array is allocated before the loop, so an exception mid-loop leaves the later
         // entries null; the constructor still goes on with the other loads.
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");         
      } 
   }
   
   /**
    * Botó cancel·lar.
    * Es retorna missatge en blanc i "false" per indicar que s'ha de recarregar la plana de l'usuari
    */
   public String botoCancel(){
      
         missatgeAvis = "";

         return "false";      
   }

   /**
    * Funció per modificació de configuració
    * Casos d'error: dades nul·les, error al persistir
    * 
    * Si no hi ha errors: s'actualitzen missatges i llistes, i es retorna "true" per recarregar pàgina inicial de configuració 
    */
   public String modificacioConfig(){
      
      missatgeAvis = "";        
      inicialitzaIndicadors();
      
      // A null config, for instance after a failed load, is rejected before calling the service.
      if(this.config == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ParametresDadesIncorrecte");        
         return "false";

      }

      try{
         // On success the reload below refreshes config from the service.
         configService.actualitzar(this.config);      
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ParametresDadesActualitzat");
      }
      catch(Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ParametresDadesInexistent");

         return "false";

      }
      
      // Any message loadConfig sets is discarded by the next line, so both a clean reload and a
      // failed one end with an empty message and "true".
      loadConfig(); //per actualitzar el bean
      
      missatgeAvis = "";        
      return "true";
   }
   
   /**
    * Prepara dades per a la pantalla d'usuari 
    * Es carrega l'objecte seleccionat en la llista.
    *
    * @return valor per al control de navegació.
    */
   public String preparaUsuari(){
      
      missatgeAvis = "";
      
      inicialitzaIndicadors();
      missatgeAvis = "";
      
      //es llegeix el paràmetre no numèric modalitatOperacio
      modalitatOperacio = ControlManagedBean.llegirParametre("modalitatOperacio");
      

         //cas d'alta
      if (modalitatOperacio.equalsIgnoreCase("C")){
         // Create mode needs no lookup: a fresh Usuari is bound to the form and iden is never
         // read.
         modC = true;
         //s'inicialitza el bean
         usuari = new Usuari();
         
         return "true";
      }
      try{
        
            //es llegeix el paràmetre numèric
            String iden =ControlManagedBean.llegirParametre("iden");
            
            // A missing or non-numeric iden makes parseInt throw, which ends in the
            // UsuariDadesErrorRead message and "false".
            usuari = adminService.recercaUsuariPerId(Integer.parseInt(iden));
            
            // A mode other than C, U or D still loads the user but sets no flag.
            if (modalitatOperacio.equalsIgnoreCase("U")){
               modU = true;
            }
            else if (modalitatOperacio.equalsIgnoreCase("D")){
               modD = true;            
            }

                        
            return "true";            
      }
      catch (Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorRead");
         return "false";
      }            
   }

   /**
    * Funció per a la modificació d'usuaris
    * Es gestionen els errors possibles, el camp data alta no es pot modificar
    */           
   public String modificacioUsuari(){
      
      missatgeAvis = "";        
      
      // Checks stop at the first failure, so with both nom and cognoms blank only
      // UsuariDadesErrorUpdate5 is shown; each field is trimmed before the blank test, and a null
      // field throws NullPointerException, which this method does not catch.
      if(this.usuari == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesError");        
         return "false";
      }
      
      //controls de dades nules o inexistents
      if (this.usuari.getCodiUsuari().trim().compareTo("")==0 ){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate3");        
         return "false";
      }
      if (this.usuari.getContrasenya().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate4");        
         return "false";
      }
      if (this.usuari.getNom().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate5");        
         return "false";
      } 
      if (this.usuari.getCognoms().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate6");        
         return "false";
      }       
      //fecha alta no s'ha de tornar a ficar
      
      try{
         // dataAlta is sent as it was loaded by preparaUsuari; this method never sets it.
         adminService.modificaUsuari(this.usuari);         
      }
      catch(EJBTransactionRolledbackException er){
         missatgeAvis= ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate1");
         return "false";      
      }
      catch(Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate2");

         return "false";
      }

      // Reached only on success: flags are cleared, the list is reloaded, and any message from the
      // reload is cleared on the following line.
      inicialitzaIndicadors();
      loadUsuariList();
      missatgeAvis = "";        
      return "true";      

   }
   
   /**
    * Funció per a l'alta d'usuaris
    * Es gestionen els errors possibles
    */      
   
   public String altaUsuari(){
      
      missatgeAvis = "";     
      
      //controls de dades nuls o inexistents
      if(usuari == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesError");        
         return "false";
      }
      // Same field checks, in the same order and with the same message keys, as modificacioUsuari.
      if (usuari.getCodiUsuari().trim().compareTo("")==0 ){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate3");        
         return "false";
      }
      if (usuari.getContrasenya().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate4");        
         return "false";
      }
      if (usuari.getNom().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate5");        
         return "false";
      } 
      if (usuari.getCognoms().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorUpdate6");     
         return "false";
      }      
      try{
         //s'estableix la data d'alta a la data actual
         usuari.setDataAlta(new Date());
         // dataAlta is set just before the call, so a failed creation leaves the new date on the
         // bound usuari.
         adminService.creaUsuari(usuari);
      }
      catch (EtallerException cve){
         // An EtallerException from creaUsuari maps to UsuariDadesErrorAlta1; any other exception
         // falls to Alta2.
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorAlta1");
         return "false";
         
      }
      catch (Exception ex) {
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorAlta2");         
         return "false";
      }

      inicialitzaIndicadors();
      loadUsuariList();
      missatgeAvis = "";        
      return "true";      
   }   

   /**
    * Funció per a la baixa lògica d'usuaris
    * Es gestionen els errors possibles
    */          
   public String baixaUsuari(){

      missatgeAvis ="";
      
      // Deletion only needs a current user; unlike create and update, no field is validated.
      if (this.usuari == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesError");         
         return "false";
      } 
         
      try{
         //s'assigna la data de baixa a la data actual
         this.usuari.setDataBaixa(new Date());
         // The record is kept and updated with dataBaixa set, so the deletion is logical; on
         // failure dataBaixa stays set on the in-memory object.
         adminService.modificaUsuari(this.usuari);               
      }
      catch(Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariDadesErrorDelete1");         
         return "false";

      }

      inicialitzaIndicadors();
      loadUsuariList();
      
      missatgeAvis = "";              
      return "true";
   }   

      
   /**
    * Clears the three mode flags; every load and every successful save runs it, so a stale mode
    * does not outlive a reload.
    */
   private void inicialitzaIndicadors(){
      modC = false;
      modU = false;
      modD = false;
   }
   
   public SelectItem[] getTipusUsuariItemList() {
      return tipusUsuariItemList;
   }

   
   public String getCodiUsuariLogin() {
      return codiUsuariLogin;
   }

   
   public void setCodiUsuariLogin(String codiUsuariLogin) {
      this.codiUsuariLogin = codiUsuariLogin;
   }

   
   public String getContrasenyaUsuariLogin() {
      return contrasenyaUsuariLogin;
   }

   
   public void setContrasenyaUsuariLogin(String contrasenyaUsuariLogin) {
      this.contrasenyaUsuariLogin = contrasenyaUsuariLogin;
   }

   
   public boolean isDretsAdmin() {
      return dretsAdmin;
   }

   
   public void setDretsAdmin(boolean dretsAdmin) {
      this.dretsAdmin = dretsAdmin;
   }


   
   public boolean isDretsAdministratiu() {
      return dretsAdministratiu;
   }


   
   public void setDretsAdministratiu(boolean dretsAdministratiu) {
      this.dretsAdministratiu = dretsAdministratiu;
   }


   
   public boolean isDretsOperari() {
      return dretsOperari;
   }


   
   public void setDretsOperari(boolean dretsOperari) {
      this.dretsOperari = dretsOperari;
   }


   
   public boolean isSessioActiva() {
      return sessioActiva;
   }


   
   public void setSessioActiva(boolean sessioActiva) {
      this.sessioActiva = sessioActiva;
   }

   
   public Config getConfig() {
      return config;
   }

   
   public void setConfig(Config config) {
      this.config = config;
   }

}
