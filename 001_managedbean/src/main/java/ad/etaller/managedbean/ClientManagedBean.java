/*
 * Backs the client screens: the constructor looks up the document, country and client services
 * and, if all succeed, loads the client list filtered by surname and name plus the document-type
 * and country select items. Editing takes two steps: preparaClient reads modalitatOperacio and
 * either creates an empty Client or loads one by the iden parameter, setting one mode flag;
 * altaClient, modificacioClient or baixaClient then validate and persist it and reload the list.
 * Actions return "true" or "false" as navigation outcomes and report problems through
 * missatgeAvis, read from bundles.Messages.
 */
package ad.etaller.managedbean;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Client;
import ad.etaller.server.entity.Document;
import ad.etaller.server.entity.Pais;
import ad.etaller.server.interfaces.ClientService;
import ad.etaller.server.interfaces.DocumentService;
import ad.etaller.server.interfaces.PaisService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.ejb.EJBTransactionRolledbackException;
import javax.faces.model.SelectItem;

/************************************************************************************************************/
/* ClientManagedBean: bean per a la gestió de l'entitat de clients                                          */
/************************************************************************************************************/
public class ClientManagedBean implements Serializable{

	private static final long serialVersionUID = 5221837251385661809L;

   /**
    * All three services stay null if any lookup fails, and init then stays false.
    */
   private DocumentService documentService = null;
   private ClientService clientService = null;
   private PaisService paisService = null;
   private Client client;
   private List<Client> clientList;
   private SelectItem[] documentItemList; // select dels tipus de document
   private SelectItem[] paisItemList; // select dels paisos
   private String modalitatOperacio = "";
   /**
    * Mode flags set by preparaClient; at most one is true because inicialitzaIndicadors clears all
    * three first.
    */
   private boolean modC = false;
   private boolean modU = false;
   private boolean modD = false;
   /**
    * Search filters bound through their setters; loadClientList reuses them, so the list reloaded
    * after each save keeps the current filter.
    */
   private String cognomsRecerca = "";
   private String nomRecerca = "";
    
   /**
    * Gates the load methods so they never call services that were not obtained.
    */
   private boolean init = false;
    
   private String missatgeAvis = "";

   
   /**
    * Constructor del managed bean
    */
   public ClientManagedBean(){
      
      //prepara el jndi
      ControlManagedBean.preparaJndi();
      
      // A failure in any of the three lookups skips all loads, leaving clientList and both select
      // arrays null.
      try{
         
         documentService = ControlManagedBean.getDocumentServiceEJB();
         paisService = ControlManagedBean.getPaisServiceEJB();
         clientService = ControlManagedBean.getClientServiceEJB();
      }
      catch (Exception e) {
         
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorConnexio"); 
         init = false;
         
         return;
      }
      
      init = true;
      
      loadClientList();
      
      loadDocumentItemList();
      
      loadPaisItemList();
      
   }

   //getters i setters atributs
   public Client getClient() {
      return client;
   }

   
   public void setClient(Client client) {
      this.client = client;
   }

   
   public List<Client> getClientList() {
      return clientList;
   }

   
   public void setClientList(List<Client> clientList) {
      this.clientList = clientList;
   }

   
   public boolean isModC() {
      return modC;
   }


   
   public boolean isModD() {
      return modD;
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


   
   public boolean isModU() {
      return modU;
   }

	public SelectItem[] getDocumentItemList() {
		return documentItemList;
	}

	public void setDocumentItemList(SelectItem[] documentItemList) {
		this.documentItemList = documentItemList;
	}


   /**
    * Funció per a carregar en la propietat clientList 
    * del managed bean els clients obtinguts del sistema
    */
   public String loadClientList(){
       
      // Without services the method returns "true" without querying, so the page shows no list.
      if (!init)
         return "true";
      
      inicialitzaIndicadors(); 
      
      try{
         // Null filters become empty strings, so a cleared search field reaches
         // llistaPerCognomsNom as "" rather than null.
         if (cognomsRecerca == null)
            cognomsRecerca = "";
         
         if (nomRecerca == null)
            nomRecerca = "";
         
         clientList = clientService.llistaPerCognomsNom(cognomsRecerca, nomRecerca);  
         return "true";         
      }
      catch (Exception ex) {
         missatgeAvis =ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");         
         return "false";
      }

   }

   /**
    * Funció per a carregar la llista de tipus de document en el control select
    */       

   
   private void loadDocumentItemList() {

      if (!init)
         return;
      
	   List<Document> documentList = null;
      
      try{
      
    	  documentList = documentService.llistaPerDescripcio();
         
         // Each document type gives value idTipusDocument as a String and label the trimmed
         // description; an exception mid-loop leaves the remaining array entries null.
         documentItemList = new SelectItem[documentList.size()];
         for(int i = 0; i < documentList.size(); i++) {
             documentItemList[i] = new SelectItem();
             documentItemList[i].setValue(documentList.get(i).getIdTipusDocument().toString());
             documentItemList[i].setLabel(documentList.get(i).getDescripcio().trim());

         } 
      }
      catch (Exception ex) {
         // Errors only set the message; the constructor still goes on to load the country list.
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");         
      } 
   }

   /**
    * Funció per a carregar la llista de paisos en el control select
    */      	
   private void loadPaisItemList() {
	   
       if (!init)
           return;
           
        List<Pais> paisList = null;
          
        try{
           
           paisList = paisService.llistaPerNomPais();
           
           // Same conversion for countries: value is idPais as a String and label the trimmed
           // country name, in the order llistaPerNomPais returns.
           paisItemList = new SelectItem[paisList.size()];
           
           for(int i = 0; i < paisList.size(); i++) {
        	   paisItemList[i] = new SelectItem();
        	   paisItemList[i].setValue(paisList.get(i).getIdPais().toString());
        	   paisItemList[i].setLabel(paisList.get(i).getNomPais().trim());

           }           
        }
        catch (Exception ex) {
           missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ErrorCarregaLlista");         
        }   	   
	}	
	  

   /**
    * Botó cancel·lar.
    * Es retorna missatge en blanc i "false" per indicar que s'ha de recarregar la plana del client
    */
   public String botoCancel(){
      
         missatgeAvis = "";

         return "false";      
   }   

   /**
    * Prepara dades per a la pantalla de client 
    * Es carrega l'objecte seleccionat en la llista.
    *
    * @return valor per al control de navegació.
    */
   public String preparaClient(){
      
      // Flags are cleared before the mode is read, so only the branch taken below can set one.
      inicialitzaIndicadors();
      missatgeAvis = "";
      
      //es llegeix el paràmetre no numèric modalitatOperacio
      modalitatOperacio = ControlManagedBean.llegirParametre("modalitatOperacio");
      

         //cas d'alta
      if (modalitatOperacio.equalsIgnoreCase("C")){
         // Create mode binds a new Client without reading iden or calling the service.
         modC = true;
         //s'inicialitza el bean
         client = new Client();
         
         return "true";
      }
      try{
        
            //es llegeix el paràmetre numèric
            String iden =ControlManagedBean.llegirParametre("iden");
            
            // A missing or non-numeric iden throws in parseInt and ends in ClientDadesErrorRead
            // with "false".
            client = clientService.recercaPerId(Integer.parseInt(iden));
            
            // A mode other than U or D leaves the client loaded but no flag set.
            if (modalitatOperacio.equalsIgnoreCase("U")){
               modU = true;
            }
            else if (modalitatOperacio.equalsIgnoreCase("D")){
               modD = true;
            }
                        
            return "true";            
      }
      catch (Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorRead");
         return "false";
      }            
   }
   
   /**
    * Funció per a la modificació de clients
    * Es gestionen els errors possibles
    */           
   public String modificacioClient(){
      
      missatgeAvis = "";        
      
      // Checks run in the order nom, cognoms, domicili, poblacio, provincia, numDocIdentificacio
      // and stop at the first blank one, so blank cognoms and poblacio report only
      // ClientDadesErrorUpdate4; a null field throws NullPointerException, which is not caught
      // here.
      if(this.client == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesError");        
         return "false";
      }
      
      //controls de dades nules o inexistents

      if (this.client.getNom().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate3");        
         return "false";
      } 
      if (this.client.getCognoms().trim().compareTo("")==0){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate4");        
         return "false";
      } 
      if (this.client.getDomicili().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate5");        
          return "false";
       }       
      if (this.client.getPoblacio().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate6");        
          return "false";
       }    
      if (this.client.getProvincia().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate7");        
          return "false";
       }        
      if (this.client.getNumDocIdentificacio().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate8");        
          return "false";
       }  
    
      try{
         // Updates send dataAlta unchanged; only altaClient sets it.
         clientService.actualitzar(this.client);         
      }
      catch(EJBTransactionRolledbackException er){
         missatgeAvis= ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate1");
         return "false";      
      }
      catch(Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorUpdate2");

         return "false";
      }

      // Reached only on success; the reload uses the current search filters and any message it
      // sets is cleared on the next line.
      inicialitzaIndicadors();
      loadClientList();
      missatgeAvis = "";        
      return "true";      

   }
   
   /**
    * Funció per a l'alta de clients
    * Es gestionen els errors possibles
    */      
   
   public String altaClient(){
      
      missatgeAvis = "";     
      
      //controls de dades nuls o inexistents
      if (client == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesError");        
         return "false";
      }
      // Same six checks as modificacioClient, but reported with the ClientDadesErrorAlta3 to Alta8
      // keys.
      if (client.getNom().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta3");        
          return "false";
       }       
      if (client.getCognoms().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta4");        
          return "false";
       }   
      if (client.getDomicili().trim().compareTo("")==0){
          missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta5");        
          return "false";
       }    
       if (client.getPoblacio().trim().compareTo("")==0){
           missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta6");        
           return "false";
        }  
       if (client.getProvincia().trim().compareTo("")==0){
           missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta7");        
           return "false";
        }       
	   if (client.getNumDocIdentificacio().trim().compareTo("")==0){
	           missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta8");        
	           return "false";
	        }  
      try{
         //s'estableix la data d'alta a la data actual
         client.setDataAlta(new Date());
         // New clients go through desar, existing ones through actualitzar; dataAlta was set just
         // above, so a failed save leaves it on the bound client.
         clientService.desar(client);
      }
      catch (EtallerException cve){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta1");
         return "false";         
      }
      catch (Exception ex) {
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorAlta2");         
         return "false";
      }

      inicialitzaIndicadors();
      loadClientList();
      missatgeAvis = "";        
      return "true";      
   }   

   /**
    * Funció per a la baixa lògica de clients
    * Es gestionen els errors possibles
    */          
   public String baixaClient(){

      missatgeAvis ="";
      
      // Only a null check: fields are not validated because the client is saved as loaded, with
      // dataBaixa added.
      if (this.client == null){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesError");         
         return "false";
      } 
         
      try{
         //s'assigna la data de baixa a la data actual
         this.client.setDataBaixa(new Date());
         // The client stays stored with dataBaixa set, so the deletion is logical; a failure
         // leaves dataBaixa set on the in-memory object.
         clientService.actualitzar(this.client);               
      }
      catch(Exception ex){
         missatgeAvis = ControlManagedBean.obtenirMissatge("bundles.Messages", "ClientDadesErrorDelete1");         
         return "false";

      }

      inicialitzaIndicadors();
      loadClientList();
      
      missatgeAvis = "";              
      return "true";
   }   

      
   /**
    * Clears the three mode flags; every list load and successful save runs it so no mode survives
    * a reload.
    */
   private void inicialitzaIndicadors(){
      modC = false;
      modU = false;
      modD = false;
   }

	public SelectItem[] getPaisItemList() {
		return paisItemList;
	}

	public void setPaisItemList(SelectItem[] paisItemList) {
		this.paisItemList = paisItemList;
	}

	public String getCognomsRecerca() {
		return cognomsRecerca;
	}

	public void setCognomsRecerca(String cognomsRecerca) {
		this.cognomsRecerca = cognomsRecerca;
	}

	public String getNomRecerca() {
		return nomRecerca;
	}

	public void setNomRecerca(String nomRecerca) {
		this.nomRecerca = nomRecerca;
	}	
}
