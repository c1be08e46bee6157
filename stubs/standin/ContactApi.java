// Stand-in for the backend's contacts and chat-group API (app.example/api/...): the company directory (departments
// and the colleagues in them, paged), contact details by phone number, user info for chat contacts and group
// members, and the chat groups the backend keeps: created, grown, shrunk on the chat SDK's server (EMServer) as the
// real backend does, with each group's experts and whether an expert is busy in a call. In-memory data, built from
// what the app sends and from what an administrator configures through the public methods.
package standin;

import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactApi implements BackendServer.Api {
    /** Contacts per page of a department's directory. */
    public static final int PAGE_SIZE = 20;

    /** One department of the company; parentId 0 for a top department. */
    private static class Department {
        int id;
        String name;
        int parentId;
    }

    private final BackendServer server;
    private final Map<Integer, Department> departments = new LinkedHashMap<Integer, Department>();
    /** The department of each colleague, by phone number, in the order they were placed. */
    private final Map<String, Integer> placements = new LinkedHashMap<String, Integer>();
    /** The experts of each chat group, by group id. */
    private final Map<String, Set<String>> experts = new HashMap<String, Set<String>>();
    /** Experts now busy in a call, by phone number. */
    private final Set<String> busy = new HashSet<String>();

    ContactApi(BackendServer server) {
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        departments.clear();
        placements.clear();
        experts.clear();
        busy.clear();
    }

    // ---------------- what an administrator configures ----------------

    /** A department of the company (parentId 0: a top department). */
    public synchronized void addDepartment(int id, String name, int parentId) {
        Department department = new Department();
        department.id = id;
        department.name = name;
        department.parentId = parentId;
        departments.put(id, department);
    }

    /** Places a registered user in a department of the directory. */
    public synchronized void placeInDepartment(String tel, int departmentId) {
        placements.put(tel, departmentId);
    }

    /** Marks a member as an expert of the group, as a member does in the app. */
    public synchronized void markExpert(String groupId, String tel) {
        experts.computeIfAbsent(groupId, k -> new HashSet<String>()).add(tel);
    }

    /** Whether the user is an expert of the group (marked by a member in the app). */
    public synchronized boolean isExpert(String groupId, String tel) {
        Set<String> set = experts.get(groupId);
        return set != null && set.contains(tel);
    }

    // ---------------- the API ----------------

    @Override
    public synchronized String call(String method, Map<String, String> p, BackendServer.User caller) {
        switch (method) {
            case "GetContactDetailByTel": {
                BackendServer.User user = server.users.get(String.valueOf(p.get("Tel")));
                // An unknown number has no contact: the reply is empty (JSON null).
                return user == null ? "null" : server.gson.toJson(contact(user));
            }
            case "SyncUserInfoByTels": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String tel : tels(p.get("Tels"))) {
                    BackendServer.User user = server.users.get(tel);
                    if (user != null) {
                        list.add(contact(user));
                    }
                }
                return server.gson.toJson(list);
            }
            case "ChatGroupReportProfessionState":
                if (Boolean.parseBoolean(p.get("IsBusy"))) {
                    busy.add(p.get("Tel"));
                } else {
                    busy.remove(p.get("Tel"));
                }
                return "true";
            case "GetMyDepContacts":
            case "GetDepartmentById":
            case "ChatGroupCreate":
            case "ChatGroupAddMember":
            case "ChatGroupDescMember":
            case "ChatGroupGetMember":
            case "ChatGroupMarkProfession":
            case "ChatGroupGetIdleProfession":
                break;
            default:
                return null;
        }
        if (caller == null) {
            return server.error("10003", "登录已过期");
        }
        String groupId = p.get("GroupId");
        EMGroup group = groupId == null ? null : EMServer.findGroup(groupId);
        switch (method) {
            case "GetMyDepContacts": {
                Integer mine = placements.get(caller.tel);
                return department(mine == null ? null : departments.get(mine), page(p));
            }
            case "GetDepartmentById": {
                Department department = departments.get(Integer.parseInt(p.get("DepartmentId")));
                if (department == null) {
                    return server.error("10009", "部门不存在");
                }
                return department(department, page(p));
            }
            case "ChatGroupCreate": {
                List<String> members = tels(p.get("Tels"));
                members.remove(caller.tel);
                if (members.isEmpty()) {
                    return server.error("10010", "请选择群成员");
                }
                EMGroup created = EMServer.createGroup(caller.tel, p.get("Name"), p.get("Desc"), members, 0);
                return "\"" + created.getGroupId() + "\"";
            }
            default:
                break;
        }
        if (group == null || !group.getMembers().contains(caller.tel)) {
            return server.error("10011", "群不存在或你不是群成员");
        }
        switch (method) {
            case "ChatGroupAddMember":
                return String.valueOf(EMServer.addGroupMembers(groupId, caller.tel, tels(p.get("Tels"))));
            case "ChatGroupDescMember": {
                boolean removed = EMServer.removeGroupMember(groupId, p.get("Tel"));
                if (removed && experts.containsKey(groupId)) {
                    experts.get(groupId).remove(p.get("Tel"));
                }
                return String.valueOf(removed);
            }
            case "ChatGroupGetMember": {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String tel : group.getMembers()) {
                    list.add(member(groupId, tel));
                }
                return server.gson.toJson(list);
            }
            case "ChatGroupMarkProfession": {
                if (!group.getMembers().contains(p.get("Tel"))) {
                    return server.error("10012", "该用户不是群成员");
                }
                Set<String> set = experts.computeIfAbsent(groupId, k -> new HashSet<String>());
                if (Boolean.parseBoolean(p.get("IsExpert"))) {
                    set.add(p.get("Tel"));
                } else {
                    set.remove(p.get("Tel"));
                }
                return "true";
            }
            default: {
                // ChatGroupGetIdleProfession: the group's experts who are not in a call, the caller aside.
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String tel : group.getMembers()) {
                    if (isExpert(groupId, tel) && !busy.contains(tel) && !tel.equals(caller.tel)) {
                        list.add(member(groupId, tel));
                    }
                }
                return server.gson.toJson(list);
            }
        }
    }

    private static int page(Map<String, String> p) {
        String page = p.get("Page");
        return page == null ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static List<String> tels(String csv) {
        List<String> list = new ArrayList<String>();
        if (csv != null) {
            for (String tel : Arrays.asList(csv.split(","))) {
                if (!tel.trim().isEmpty() && !list.contains(tel.trim())) {
                    list.add(tel.trim());
                }
            }
        }
        return list;
    }

    /** A department with its sub-departments and one page of its colleagues; null: the caller has none. */
    private String department(Department department, int page) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
        if (department != null) {
            json.put("DepartmentId", department.id);
            json.put("DepartmentName", department.name);
            for (Department child : departments.values()) {
                if (child.parentId == department.id) {
                    Map<String, Object> sub = new LinkedHashMap<String, Object>();
                    sub.put("DepartmentId", child.id);
                    sub.put("DepartmentName", child.name);
                    children.add(sub);
                }
            }
            for (Map.Entry<String, Integer> placement : placements.entrySet()) {
                BackendServer.User user = server.users.get(placement.getKey());
                if (placement.getValue() == department.id && user != null) {
                    people.add(contact(user));
                }
            }
        }
        Map<String, Object> contacts = new LinkedHashMap<String, Object>();
        int from = Math.min((page - 1) * PAGE_SIZE, people.size());
        contacts.put("Data", people.subList(from, Math.min(from + PAGE_SIZE, people.size())));
        contacts.put("PageNumber", page);
        contacts.put("PageSize", PAGE_SIZE);
        contacts.put("TotalPages", (people.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        contacts.put("TotalRecords", people.size());
        json.put("Departments", children);
        json.put("Contacts", contacts);
        return server.gson.toJson(json);
    }

    /** A user as a directory contact (CompanyContacts' field names), with what the user set on the profile. */
    private Map<String, Object> contact(BackendServer.User user) {
        Map<String, Object> profile = new HashMap<String, Object>();
        server.area(ProfileApi.class).putProfile(user.tel, profile);
        Integer placed = placements.get(user.tel);
        Department department = placed == null ? null : departments.get(placed);
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("CompanyName", user.company);
        json.put("ContactsId", user.userId);
        json.put("DepartmentName", department == null ? null : department.name);
        json.put("Name", user.name);
        json.put("Tel", user.tel);
        json.put("UserAvaterPath", profile.get("UserAvaterUrl"));
        json.put("isPublicTel", profile.get("isPublicTel"));
        return json;
    }

    /** A group member (ChatGroupModel's field names). */
    private Map<String, Object> member(String groupId, String tel) {
        BackendServer.User user = server.users.get(tel);
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("Name", user == null ? tel : user.name);
        json.put("Tel", tel);
        if (user != null) {
            Map<String, Object> profile = new HashMap<String, Object>();
            server.area(ProfileApi.class).putProfile(tel, profile);
            json.put("UserAvaterUrl", profile.get("UserAvaterUrl"));
            json.put("UserId", user.userId);
        }
        json.put("IsProfession", isExpert(groupId, tel));
        return json;
    }
}
